/*
 * Runs Ejecuta's CFDI 3.2 flow against an embedded Apache FtpServer on a free loopback port, with
 * the FTP home inside a JUnit temp folder. Helpers build invoice XML and pack it into tar files
 * under facturas/. The flow's result maps processed tars to failed ones, and its CSVs land in an
 * upload folder. Other tests check password failure, RFC rejection and the validation rules
 * directly.
 */
package com.pribenex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.c2k.utils.ftp.FTPServer;
import com.pribenex.bo.AutoarrendadoraV32;
import com.pribenex.bo.Validaciones;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * El proceso CFDI 3.2 contra un servidor FTP en 127.0.0.1.
 */
class EjecutaTest {

    @TempDir
    static Path raiz;
    private static FtpServer servidor;
    /**
     * Kept so conexion can read the port the listener actually bound.
     */
    private static FtpServerFactory fabrica = new FtpServerFactory();

    @BeforeAll
    static void iniciarFtp() throws Exception {
        ListenerFactory escucha = new ListenerFactory();
        escucha.setServerAddress("127.0.0.1");
        // Port 0 lets the listener choose a free port.
        escucha.setPort(0);
        fabrica.addListener("default", escucha.createListener());
        BaseUser usuario = new BaseUser();
        usuario.setName("usuario");
        usuario.setPassword("clave");
        // With the home at raiz/ftp, the remote folder facturas is raiz/ftp/facturas, where tar
        // writes.
        usuario.setHomeDirectory(raiz.resolve("ftp").toString());
        fabrica.getUserManager().save(usuario);
        servidor = fabrica.createServer();
        servidor.start();
    }

    @AfterAll
    static void detenerFtp() {
        servidor.stop();
    }

    private static FTPServer conexion(String password) {
        // A wrong password makes the FTP login fail; the flow is expected to surface that as
        // IllegalArgumentException.
        return new FTPServer("127.0.0.1", fabrica.getListener("default").getPort(), "usuario", password);
    }

    /**
     * Builds a two-concept invoice with a fixed receiver RFC and one IVA transfer at 16.00; only
     * the issuer RFC and folio vary.
     */
    private static String factura(String rfcEmisor, String folio) {
        return "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" version=\"3.2\" folio=\"" + folio + "\" fecha=\"2016-05-10T10:00:00\">"
                + "<cfdi:Emisor rfc=\"" + rfcEmisor + "\"/><cfdi:Receptor rfc=\"XAXX010101000\"/><cfdi:Conceptos>"
                + "<cfdi:Concepto cantidad=\"2.6\" unidad=\"PIEZA\" noIdentificacion=\"A1\" descripcion=\"Renta, auto\" valorUnitario=\"500.00\" importe=\"1000.00\"/>"
                + "<cfdi:Concepto cantidad=\"1\" unidad=\"SERVICIO\" noIdentificacion=\"B2\" descripcion=\"Seguro\" valorUnitario=\"500.00\" importe=\"500.00\"/>"
                + "</cfdi:Conceptos><cfdi:Impuestos><cfdi:Traslados><cfdi:Traslado impuesto=\"IVA\" tasa=\"16.00\" importe=\"240.00\"/>"
                + "</cfdi:Traslados></cfdi:Impuestos></cfdi:Comprobante>";
    }

    /**
     * Each map pair becomes one UTF-8 entry; Map.of gives no fixed order, so entry order may vary.
     */
    private static void tar(String nombre, Map<String, String> archivos) throws Exception {
        Path destino = raiz.resolve("ftp/facturas/" + nombre);
        Files.createDirectories(destino.getParent());
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(Files.newOutputStream(destino))) {
            for (Map.Entry<String, String> archivo : archivos.entrySet()) {
                byte[] datos = archivo.getValue().getBytes(StandardCharsets.UTF_8);
                TarArchiveEntry entrada = new TarArchiveEntry(archivo.getKey());
                // The size goes into the entry header before putArchiveEntry; writing more bytes
                // than declared makes the tar stream fail.
                entrada.setSize(datos.length);
                out.putArchiveEntry(entrada);
                out.write(datos);
                out.closeArchiveEntry();
            }
        }
    }

    private static List<String> nombres(List<File> archivos) {
        // Sorting makes the assertions independent of listing and map order.
        return archivos.stream().map(File::getName).sorted().collect(Collectors.toList());
    }

    @Test
    void dejaUnCsvPorFacturaYSeparaLosTarsConError() throws Exception {
        // lote1 has valid three- and four-letter issuer RFCs, lote2 a lowercase one that fails
        // validation, and lote3 no invoice.
        tar("lote1.tar", Map.of("f1.xml", factura("AAA010101AAA", "F1"), "f2.xml", factura("BBBB010101BB2", "F2")));
        tar("lote2.tar", Map.of("f3.xml", factura("aaa010101aaa", "F3")));
        tar("lote3.tar", Map.of("nota.txt", "no es una factura"));
        Path subida = raiz.resolve("subida");

        Map<List<File>, List<File>> resultado = new Ejecuta().testFunctionV32("facturas", conexion("clave"), subida.toString(), false);

        // The processed and failed lists are the key and value of the result's first entry.
        Map.Entry<List<File>, List<File>> tars = resultado.entrySet().iterator().next();
        assertEquals(List.of("lote1.tar"), nombres(tars.getKey()));
        assertEquals(List.of("lote2.tar", "lote3.tar"), nombres(tars.getValue()));
        // Only lote1's invoices yield CSVs; f3 from the failed lote2 leaves none.
        assertEquals(List.of("f1.csv", "f2.csv"), nombres(List.of(subida.toFile().listFiles())));
        // Worked rows: cantidad 2.6 rounds to 3; IVA is 1000.0 × 16.0 / 100 = 160.0 and 500.0 ×
        // 16.0 / 100 = 80.0. The description containing a comma is quoted by CSVFormat.DEFAULT.
        assertEquals(List.of("f1.xml,F1,2016-05-10T10:00:00,AAA010101AAA,XAXX010101000,A1,\"Renta, auto\",3,PIEZA,500.0,1000.0,16.0,160.0",
                "f1.xml,F1,2016-05-10T10:00:00,AAA010101AAA,XAXX010101000,B2,Seguro,1,SERVICIO,500.0,500.0,16.0,80.0"),
                Files.readAllLines(subida.resolve("f1.csv")));
    }

    @Test
    void unPasswordIncorrectoAbortaLaCorrida() {
        assertThrows(IllegalArgumentException.class,
                () -> new Ejecuta().testFunctionV32("facturas", conexion("otra"), raiz.resolve("subida").toString(), false));
    }

    @Test
    void unRfcInvalidoRechazaLaFacturaConSuNombre() throws Exception {
        // Dropping one character from the receiver RFC makes ejecutaOperacion reject the invoice
        // even though the issuer is valid.
        Path xml = Files.writeString(raiz.resolve("f3.xml"), factura("AAA010101AAA", "F3").replace("XAXX010101000", "XAXX01010100"));
        AutoarrendadoraV32 bo = new AutoarrendadoraV32();
        Exception error = assertThrows(IllegalArgumentException.class, () -> bo.ejecutaOperacion(bo.obtenerComprobanteV2(xml.toString()), "f3.xml"));
        // The error must name the file so a rejected invoice can be traced.
        assertTrue(error.getMessage().contains("f3.xml"));
    }

    @Test
    void reglasDeRfcYCantidades() {
        Validaciones validaciones = new Validaciones();
        assertTrue(validaciones.RFCValido("AAA010101AAA") && validaciones.RFCValido("BBBB010101BB2"));
        // Rejected cases: lowercase letters, only two leading letters, and seven digits in the
        // date part.
        assertFalse(validaciones.RFCValido("aaa010101aaa") || validaciones.RFCValido("AA010101AAA") || validaciones.RFCValido("AAA0101011AAA"));
        assertEquals(12.5, validaciones.validarDoble("12.5"));
        // validarDoble yields 0 instead of throwing for non-numeric text and for null.
        assertEquals(0, validaciones.validarDoble("doce"));
        assertEquals(0, validaciones.validarDoble(null));
    }
}
