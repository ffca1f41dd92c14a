/*
 * Holds the data of one line item as plain mutable fields. Each field has one getter and one
 * setter, and the class computes nothing itself. Text fields start as empty strings, numbers start
 * at zero, flags start false and tipo starts at 'P'. Setters store whatever they are given, with
 * no range, null or consistency check. Callers therefore keep related values in step, such as
 * quantities and prices against the totals, or the comp1 and comp2 groups against their base
 * fields.
 */
package com.pribenex.serializacion;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its
 * initializer value. An instance is then filled field by field through the setters, in any order,
 * because no setter reads another field.
 */
public class Partida {

    /**
     * id is kept as text and starts as an empty string rather than null, so any comparison or
     * ordering by it is textual ("10" comes before "9").
     */
    private String id = "";
    private String clv_producto = "";
    private String clv_almacen = "";
    private String descripcion_producto = "";
    /**
     * cantidad_real is a long, so only whole units fit, and a fractional amount must be scaled or
     * rounded by the caller before it is set.
     */
    private long cantidad_real = 0;
    /**
     * cantidad_referencial is stored on its own. Nothing here derives it from cantidad_real and
     * factor_unidad_referencial, so the two can disagree unless the caller sets both.
     */
    private long cantidad_referencial = 0;
    /**
     * precio_unitario is a double, unlike the long quantities and ultimo_costo_entrada, so
     * arithmetic mixing them promotes the long to double.
     */
    private double precio_unitario = 0;
    /**
     * The prctg_ fields are float while the amount fields are double. A float widened in
     * arithmetic keeps its binary error: 0.16f becomes 0.1599999964237213 as a double, not exactly
     * 0.16.
     */
    private float prctg_descuento_tras = 0;
    private float prctg_iva_tras = 0;
    private float prctg_ieps_tras = 0;
    private float prctg_suntuario = 0;
    private float prctg_descuento_ret = 0;
    private float prctg_iva_ret = 0;
    private float prctg_ieps_ret = 0;
    private String observaciones_partida = "";
    /**
     * descuento is a separate flag. Setting it changes none of the discount fields below, and
     * those fields keep their values when it is false.
     */
    private boolean descuento = false;
    private float prctg_descuento_real = 0;
    /**
     * tipo_descuento is an int, but tipo_descuento_comp1 and tipo_descuento_comp2 are Strings, so
     * copying between them needs an explicit conversion.
     */
    private int tipo_descuento = 0;
    private int acumulacion = 0;
    private float prctg_importe_descuento = 0;
    /**
     * The comp1 and comp2 groups each repeat a type, an accumulation and a prctg value. Each group
     * is independent of the base discount fields and of the other group.
     */
    private String tipo_descuento_comp1 = "";
    private int acumulacion_descuento_comp1 = 0;
    private float prctg_importe_descuento_comp1 = 0;
    private String tipo_descuento_comp2 = "";
    private int acumulacion_descuento_comp2 = 0;
    private float prctg_importe_descuento_comp2 = 0;
    /**
     * importe_ieps is stored as given, and nothing keeps it in step with prctg_ieps_tras,
     * precio_unitario or importe_ieps_ajuste.
     */
    private double importe_ieps = 0;
    private String nombre_producto = "";
    /**
     * tipo is the only field whose default is neither zero, false nor empty. Comparisons against
     * it are exact char comparisons, so 'p' does not equal 'P'.
     */
    private char tipo = 'P';
    private boolean kit = false;
    private boolean desglosa_entradas = false;
    private String codigo_barras = "";
    private String descripcion_producto_comp1 = "";
    private String descripcion_producto_comp2 = "";
    /**
     * These boolean flags all start false and are independent. Setting one never changes another.
     */
    private boolean inventariado = false;
    private boolean serializado = false;
    private boolean pedimentado = false;
    private boolean lotificado = false;
    private boolean saldos_negativos = false;
    private boolean saldo_referencial = false;
    /**
     * tipo_costeo is a bare int with no allowed set of values enforced here, so any int, including
     * negatives, is stored.
     */
    private int tipo_costeo = 0;
    private boolean gravable = false;
    private float prctg_iva_comp1 = 0;
    private float prctg_ieps_comp1 = 0;
    private float prctg_suntuario_real = 0;
    private float prctg_iva_ret_comp1 = 0;
    private float prctg_isr_ret_comp1 = 0;
    private String clv_unidad_base = "";
    private String nombre_unidad_base = "";
    private String clv_unidad_referencial = "";
    private String nombre_unidad_referencial = "";
    /**
     * factor_unidad_referencial stays 0 until set, and the class does not check it before any
     * caller uses it.
     */
    private long factor_unidad_referencial = 0;
    private float prctg_minimo_utilidad = 0;
    /**
     * ultimo_costo_entrada is a long, so it holds whole numbers only, whereas precio_unitario is a
     * double.
     */
    private long ultimo_costo_entrada = 0;
    // TOTALES POR PARTIDA...
    private double subtotal = 0;
    /**
     * The totals are stored values, not computed ones. Changing a quantity, price or prctg field
     * leaves every total as it was until the caller sets it again.
     */
    private double importe_iva = 0;
    /**
     * importe_ieps_ajuste is a separate field from importe_ieps, and neither is derived from the
     * other.
     */
    private double importe_ieps_ajuste = 0;
    private double importe_suntuario = 0;
    private double importe_retencion_iva = 0;
    private double importe_retencion_isr = 0;

    /**
     * Getter names follow the JavaBeans pattern rather than the field names, so bean introspection
     * sees properties such as id, clvProducto and precioUnitario, not clv_producto.
     */
    public String getId() {
        return id;
    }

    /**
     * String setters accept null and store it over the empty default, after which the matching
     * getter returns null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getClvProducto() {
        return clv_producto;
    }

    public void setClvProducto(String clv_producto) {
        this.clv_producto = clv_producto;
    }

    public String getClvAlmacen() {
        return clv_almacen;
    }

    public void setClvAlmacen(String clv_almacen) {
        this.clv_almacen = clv_almacen;
    }

    public String getDescripcionProducto() {
        return descripcion_producto;
    }

    public void setDescripcionProducto(String descripcion_producto) {
        this.descripcion_producto = descripcion_producto;
    }

    public long getCantidadReal() {
        return cantidad_real;
    }

    /**
     * The parameter is a long, so a double argument must be cast, and the cast truncates: (long)
     * 2.9 gives 2.
     */
    public void setCantidadReal(long cantidad_real) {
        this.cantidad_real = cantidad_real;
    }

    public long getCantidadReferencial() {
        return cantidad_referencial;
    }

    public void setCantidadReferencial(long cantidad_referencial) {
        this.cantidad_referencial = cantidad_referencial;
    }

    public double getPrecioUnitario() {
        return precio_unitario;
    }

    /**
     * Negative or zero prices are stored unchanged, because no check is made here.
     */
    public void setPrecioUnitario(double precio_unitario) {
        this.precio_unitario = precio_unitario;
    }

    public float getPrctgDescuentoTras() {
        return prctg_descuento_tras;
    }

    /**
     * The parameter is a float, so a double literal needs an f suffix or a cast:
     * setPrctgDescuentoTras(0.16) does not compile, but setPrctgDescuentoTras(0.16f) does.
     */
    public void setPrctgDescuentoTras(float prctg_descuento_tras) {
        this.prctg_descuento_tras = prctg_descuento_tras;
    }

    public float getPrctgIvaTras() {
        return prctg_iva_tras;
    }

    public void setPrctgIvaTras(float prctg_iva_tras) {
        this.prctg_iva_tras = prctg_iva_tras;
    }

    public float getPrctgIepsTras() {
        return prctg_ieps_tras;
    }

    public void setPrctgIepsTras(float prctg_ieps_tras) {
        this.prctg_ieps_tras = prctg_ieps_tras;
    }

    public float getPrctgSuntuario() {
        return prctg_suntuario;
    }

    public void setPrctgSuntuario(float prctg_suntuario) {
        this.prctg_suntuario = prctg_suntuario;
    }

    public float getPrctgDescuentoRet() {
        return prctg_descuento_ret;
    }

    public void setPrctgDescuentoRet(float prctg_descuento_ret) {
        this.prctg_descuento_ret = prctg_descuento_ret;
    }

    public float getPrctgIvaRet() {
        return prctg_iva_ret;
    }

    public void setPrctgIvaRet(float prctg_iva_ret) {
        this.prctg_iva_ret = prctg_iva_ret;
    }

    public float getPrctgIepsRet() {
        return prctg_ieps_ret;
    }

    public void setPrctgIepsRet(float prctg_ieps_ret) {
        this.prctg_ieps_ret = prctg_ieps_ret;
    }

    public String getObservacionesPartida() {
        return observaciones_partida;
    }

    public void setObservacionesPartida(String observaciones_partida) {
        this.observaciones_partida = observaciones_partida;
    }

    /**
     * A primitive boolean getter named with "is" is still recognised by JavaBeans introspection,
     * giving the property descuento.
     */
    public boolean isDescuento() {
        return descuento;
    }

    public void setDescuento(boolean descuento) {
        this.descuento = descuento;
    }

    public float getPrctgDescuentoReal() {
        return prctg_descuento_real;
    }

    public void setPrctgDescuentoReal(float prctg_descuento_real) {
        this.prctg_descuento_real = prctg_descuento_real;
    }

    public int getTipoDescuento() {
        return tipo_descuento;
    }

    /**
     * Any int is accepted, and the value is not checked against the String type fields of the comp
     * groups.
     */
    public void setTipoDescuento(int tipo_descuento) {
        this.tipo_descuento = tipo_descuento;
    }

    public int getAcumulacion() {
        return acumulacion;
    }

    public void setAcumulacion(int acumulacion) {
        this.acumulacion = acumulacion;
    }

    public float getPrctgImporteDescuento() {
        return prctg_importe_descuento;
    }

    public void setPrctgImporteDescuento(float prctg_importe_descuento) {
        this.prctg_importe_descuento = prctg_importe_descuento;
    }

    public String getTipoDescuentoComp1() {
        return tipo_descuento_comp1;
    }

    /**
     * Any String, empty or null, is accepted, and it is not cross-checked with tipo_descuento.
     */
    public void setTipoDescuentoComp1(String tipo_descuento_comp1) {
        this.tipo_descuento_comp1 = tipo_descuento_comp1;
    }

    public int getAcumulacionDescuentoComp1() {
        return acumulacion_descuento_comp1;
    }

    public void setAcumulacionDescuentoComp1(int acumulacion_descuento_comp1) {
        this.acumulacion_descuento_comp1 = acumulacion_descuento_comp1;
    }

    public float getPrctgImporteDescuentoComp1() {
        return prctg_importe_descuento_comp1;
    }

    public void setPrctgImporteDescuentoComp1(float prctg_importe_descuento_comp1) {
        this.prctg_importe_descuento_comp1 = prctg_importe_descuento_comp1;
    }

    public String getTipoDescuentoComp2() {
        return tipo_descuento_comp2;
    }

    public void setTipoDescuentoComp2(String tipo_descuento_comp2) {
        this.tipo_descuento_comp2 = tipo_descuento_comp2;
    }

    public int getAcumulacionDescuentoComp2() {
        return acumulacion_descuento_comp2;
    }

    public void setAcumulacionDescuentoComp2(int acumulacion_descuento_comp2) {
        this.acumulacion_descuento_comp2 = acumulacion_descuento_comp2;
    }

    public float getPrctgImporteDescuentoComp2() {
        return prctg_importe_descuento_comp2;
    }

    public void setPrctgImporteDescuentoComp2(float prctg_importe_descuento_comp2) {
        this.prctg_importe_descuento_comp2 = prctg_importe_descuento_comp2;
    }

    public double getImporteIeps() {
        return importe_ieps;
    }

    public void setImporteIeps(double importe_ieps) {
        this.importe_ieps = importe_ieps;
    }

    public String getNombreProducto() {
        return nombre_producto;
    }

    public void setNombreProducto(String nombre_producto) {
        this.nombre_producto = nombre_producto;
    }

    public char getTipo() {
        return tipo;
    }

    /**
     * Any char is stored, including lowercase or blank characters, and the 'P' default is simply
     * overwritten.
     */
    public void setTipo(char tipo) {
        this.tipo = tipo;
    }

    public boolean isKit() {
        return kit;
    }

    public void setKit(boolean kit) {
        this.kit = kit;
    }

    public boolean isDesglosaEntradas() {
        return desglosa_entradas;
    }

    public void setDesglosaEntradas(boolean desglosa_entradas) {
        this.desglosa_entradas = desglosa_entradas;
    }

    public String getCodigoBarras() {
        return codigo_barras;
    }

    public void setCodigoBarras(String codigo_barras) {
        this.codigo_barras = codigo_barras;
    }

    public String getDescripcionProductoComp1() {
        return descripcion_producto_comp1;
    }

    public void setDescripcionProductoComp1(String descripcion_producto_comp1) {
        this.descripcion_producto_comp1 = descripcion_producto_comp1;
    }

    public String getDescripcionProductoComp2() {
        return descripcion_producto_comp2;
    }

    public void setDescripcionProductoComp2(String descripcion_producto_comp2) {
        this.descripcion_producto_comp2 = descripcion_producto_comp2;
    }

    public boolean isInventariado() {
        return inventariado;
    }

    public void setInventariado(boolean inventariado) {
        this.inventariado = inventariado;
    }

    public boolean isSerializado() {
        return serializado;
    }

    public void setSerializado(boolean serializado) {
        this.serializado = serializado;
    }

    public boolean isPedimentado() {
        return pedimentado;
    }

    public void setPedimentado(boolean pedimentado) {
        this.pedimentado = pedimentado;
    }

    public boolean isLotificado() {
        return lotificado;
    }

    public void setLotificado(boolean lotificado) {
        this.lotificado = lotificado;
    }

    public boolean isSaldosNegativos() {
        return saldos_negativos;
    }

    public void setSaldosNegativos(boolean saldos_negativos) {
        this.saldos_negativos = saldos_negativos;
    }

    public boolean isSaldoReferencial() {
        return saldo_referencial;
    }

    public void setSaldoReferencial(boolean saldo_referencial) {
        this.saldo_referencial = saldo_referencial;
    }

    public int getTipoCosteo() {
        return tipo_costeo;
    }

    public void setTipoCosteo(int tipo_costeo) {
        this.tipo_costeo = tipo_costeo;
    }

    public boolean isGravable() {
        return gravable;
    }

    public void setGravable(boolean gravable) {
        this.gravable = gravable;
    }

    public float getPrctgIvaComp1() {
        return prctg_iva_comp1;
    }

    public void setPrctgIvaComp1(float prctg_iva_comp1) {
        this.prctg_iva_comp1 = prctg_iva_comp1;
    }

    public float getPrctgIepsComp1() {
        return prctg_ieps_comp1;
    }

    public void setPrctgIepsComp1(float prctg_ieps_comp1) {
        this.prctg_ieps_comp1 = prctg_ieps_comp1;
    }

    public float getPrctgSuntuarioReal() {
        return prctg_suntuario_real;
    }

    public void setPrctgSuntuarioReal(float prctg_suntuario_real) {
        this.prctg_suntuario_real = prctg_suntuario_real;
    }

    public float getPrctgIvaRetComp1() {
        return prctg_iva_ret_comp1;
    }

    public void setPrctgIvaRetComp1(float prctg_iva_ret_comp1) {
        this.prctg_iva_ret_comp1 = prctg_iva_ret_comp1;
    }

    public float getPrctgIsrRetComp1() {
        return prctg_isr_ret_comp1;
    }

    public void setPrctgIsrRetComp1(float prctg_isr_ret_comp1) {
        this.prctg_isr_ret_comp1 = prctg_isr_ret_comp1;
    }

    public String getClvUnidadBase() {
        return clv_unidad_base;
    }

    public void setClvUnidadBase(String clv_unidad_base) {
        this.clv_unidad_base = clv_unidad_base;
    }

    public String getNombreUnidadBase() {
        return nombre_unidad_base;
    }

    public void setNombreUnidadBase(String nombre_unidad_base) {
        this.nombre_unidad_base = nombre_unidad_base;
    }

    public String getClvUnidadReferencial() {
        return clv_unidad_referencial;
    }

    public void setClvUnidadReferencial(String clv_unidad_referencial) {
        this.clv_unidad_referencial = clv_unidad_referencial;
    }

    public String getNombreUnidadReferencial() {
        return nombre_unidad_referencial;
    }

    public void setNombreUnidadReferencial(String nombre_unidad_referencial) {
        this.nombre_unidad_referencial = nombre_unidad_referencial;
    }

    public long getFactorUnidadReferencial() {
        return factor_unidad_referencial;
    }

    /**
     * Zero and negative factors are stored as given, with no check.
     */
    public void setFactorUnidadReferencial(long factor_unidad_referencial) {
        this.factor_unidad_referencial = factor_unidad_referencial;
    }

    public float getPrctgMinimoUtilidad() {
        return prctg_minimo_utilidad;
    }

    public void setPrctgMinimoUtilidad(float prctg_minimo_utilidad) {
        this.prctg_minimo_utilidad = prctg_minimo_utilidad;
    }

    public long getUltimoCostoEntrada() {
        return ultimo_costo_entrada;
    }

    /**
     * The value must already be a whole number, because a double argument needs a cast that drops
     * the fraction.
     */
    public void setUltimoCostoEntrada(long ultimo_costo_entrada) {
        this.ultimo_costo_entrada = ultimo_costo_entrada;
    }

    public double getSubtotal() {
        return subtotal;
    }

    /**
     * subtotal is not checked against cantidad_real times precio_unitario. With 3 units at 10.5,
     * the stored subtotal is 31.5 only if the caller sets 31.5.
     */
    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getImporteIva() {
        return importe_iva;
    }

    public void setImporteIva(double importe_iva) {
        this.importe_iva = importe_iva;
    }

    public double getImporteIepsAjuste() {
        return importe_ieps_ajuste;
    }

    public void setImporteIepsAjuste(double importe_ieps_ajuste) {
        this.importe_ieps_ajuste = importe_ieps_ajuste;
    }

    public double getImporteSuntuario() {
        return importe_suntuario;
    }

    public void setImporteSuntuario(double importe_suntuario) {
        this.importe_suntuario = importe_suntuario;
    }

    public double getImporteRetencionIva() {
        return importe_retencion_iva;
    }

    public void setImporteRetencionIva(double importe_retencion_iva) {
        this.importe_retencion_iva = importe_retencion_iva;
    }

    public double getImporteRetencionIsr() {
        return importe_retencion_isr;
    }

    /**
     * Like every total setter, this one overwrites rather than adds. To accumulate amounts,
     * callers read then write, as in setImporteRetencionIsr(getImporteRetencionIsr() + x).
     */
    public void setImporteRetencionIsr(double importe_retencion_isr) {
        this.importe_retencion_isr = importe_retencion_isr;
    }
}
