/*
 * Each constant holds a function that turns a raw search-result string into display text. STRING
 * and NUMBER only trim it, while the others parse the trimmed text into the matching typed value
 * and return its toString. Every converter trims its input, so none accepts null.
 */
package compass.aurora.client.newui.compass.search;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

import java.util.function.Function;

public enum SearchResultsDataType {
    STRING(s -> s.trim()),
    NUMBER(s -> s.trim()),
    WEIGHT(s -> new AuWeight(s.trim()).toString()),
    MONEY(s -> new AuMoney(s.trim()).toString()),
    DATE(s -> new AuDate(s.trim()).toString()),
    DOUBLE(s -> new AuDouble(s.trim()).toString()),
    PERCENT(s -> new AuPercent(s.trim()).toString()),
    INTEGER(s -> new AuInteger(s.trim()).toString());

    private final Function<String, String> converterToViewableString;

    SearchResultsDataType(Function<String, String> converterToViewableString) {
        this.converterToViewableString = converterToViewableString;
    }

    public Function<String, String> getConverterToViewableString() {
        return converterToViewableString;
    }
}
