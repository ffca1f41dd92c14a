/*
 * Checks a string against a fixed pattern and parses text into a double. Both methods are
 * independent and keep no state between calls.
 */
package com.pribenex.bo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validaciones {

    public boolean RFCValido(String cadena) {
        // matches() must fit the whole string: three or four capitals, six digits, then three
        // capitals or digits. A null argument throws.
        String patternRfc = "([A-Z]{3,4})(\\d{6})([A-Z0-9]{3})";
        Pattern pattern = Pattern.compile(patternRfc);
        Matcher matcher = pattern.matcher(cadena);
        return matcher.matches();
    }

    public double validarDoble(String valor) {
        double d = 0;
        try {
            d = Double.parseDouble(valor);
        } catch (Exception e) {
            System.err.println("EL VALOR " + valor
                    + " NO PUEDE SER CONVERTIDO A CANTIDAD.");
        }
        // Null or unparsable input returns 0, so a real zero cannot be told apart from a failure.
        return d;
    }
}
