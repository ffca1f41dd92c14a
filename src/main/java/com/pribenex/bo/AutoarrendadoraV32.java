package com.pribenex.bo;

import com.pribenex.serializacion.Partida;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mx.gob.sat.cfd._3.Comprobante;

/**
 * Logica de Autoarrendadora para facturas CFDI 3.2: lee el XML y lo convierte en renglones de CSV.
 */
public class AutoarrendadoraV32 {

    private Validaciones validaciones = new Validaciones();
    private JAXBContext contexto;

    /**
     * CONVIERTE EL XML EN UN OBJETO DE TIPO COMPROBANTE; EL CONTEXTO JAXB SE CREA UNA SOLA VEZ.
     */
    public Comprobante obtenerComprobanteV2(String path) throws JAXBException {
        if (contexto == null) {
            contexto = JAXBContext.newInstance(Comprobante.class);
        }
        return (Comprobante) contexto.createUnmarshaller().unmarshal(new File(path));
    }

    /**
     * REGRESA UN RENGLON POR CONCEPTO: ARCHIVO, FOLIO, FECHA, RFC EMISOR, RFC RECEPTOR,
     * NO. IDENTIFICACION, DESCRIPCION, CANTIDAD, UNIDAD, VALOR UNITARIO, IMPORTE, TASA IVA E IVA.
     * UN RFC DE EMISOR O RECEPTOR INVALIDO RECHAZA LA FACTURA.
     */
    public ArrayList<List<String>> ejecutaOperacion(Comprobante comp, String fileName) {
        String rfcEmisor = comp.getEmisor().getRfc();
        String rfcReceptor = comp.getReceptor().getRfc();
        if (!validaciones.RFCValido(rfcEmisor) || !validaciones.RFCValido(rfcReceptor)) {
            throw new IllegalArgumentException("RFC INVALIDO EN EL ARCHIVO " + fileName + ": EMISOR " + rfcEmisor + ", RECEPTOR " + rfcReceptor);
        }
        // TASA DEL IVA TRASLADADO, 0 SI NO HAY.
        float tasaIva = 0;
        if (comp.getImpuestos() != null && comp.getImpuestos().getTraslados() != null) {
            for (Comprobante.Impuestos.Traslados.Traslado traslado : comp.getImpuestos().getTraslados().getTraslado()) {
                if ("IVA".equals(traslado.getImpuesto())) {
                    tasaIva = (float) validaciones.validarDoble(String.valueOf(traslado.getTasa()));
                }
            }
        }
        ArrayList<List<String>> registros = new ArrayList<>();
        for (Comprobante.Conceptos.Concepto concepto : comp.getConceptos().getConcepto()) {
            Partida partida = new Partida();
            partida.setClvProducto(concepto.getNoIdentificacion());
            partida.setDescripcionProducto(concepto.getDescripcion());
            // LA CANTIDAD DE LA PARTIDA ES ENTERA.
            partida.setCantidadReal(Math.round(validaciones.validarDoble(String.valueOf(concepto.getCantidad()))));
            partida.setNombreUnidadBase(concepto.getUnidad());
            partida.setPrecioUnitario(validaciones.validarDoble(String.valueOf(concepto.getValorUnitario())));
            partida.setSubtotal(validaciones.validarDoble(String.valueOf(concepto.getImporte())));
            partida.setPrctgIvaTras(tasaIva);
            partida.setImporteIva(partida.getSubtotal() * tasaIva / 100);
            registros.add(Arrays.asList(fileName, comp.getFolio(), comp.getFecha().toXMLFormat(), rfcEmisor, rfcReceptor,
                    partida.getClvProducto(), partida.getDescripcionProducto(), String.valueOf(partida.getCantidadReal()),
                    partida.getNombreUnidadBase(), String.valueOf(partida.getPrecioUnitario()), String.valueOf(partida.getSubtotal()),
                    String.valueOf(partida.getPrctgIvaTras()), String.valueOf(partida.getImporteIva())));
        }
        return registros;
    }
}
