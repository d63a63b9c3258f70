/*
 * Gson reads the list type from this subclass; the constructor ignores its listener argument.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type argument fixes the element type to List<BeneficiaryReportItem>.
 */
public class BeneficiaryListTypeToken extends TypeToken<List<BeneficiaryReportItem>> {
    public BeneficiaryListTypeToken(SenderDetailsResponseListener listener) {
    }
}
