package compass.aurora.client.newui.compass.search;

import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuException;
import core.aurora.service.datatypes.AuDate;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * SearchListBuilder class provides an interface for converting a list represented in a {@link String} format, in a
 * a {@link SearchParameterList}.
 * <ul>
 * <code>
 * SearchParameterList<?> list;
 * try {</br>
 * list = SearchListBuilder
 * .getBuilder(SearchDataType.NUMBER)</br>
 * .setListToParse(listToParse)</br>
 * .getList();</br>
 * <p>
 * ......//The rest of the code goes here....</br>
 * } catch(AuListParsingException e) {</br>
 * </code>
 * </ul>
 * <li> .setOperator defines the logical condition (EQUAL, GREATER THAN, etc) among the list's items.
 * <li> .setListToParse Defines the input to parse for the creation of the list's items
 * The class determines the possible list's {@link #SEPARATORS SEPARATORS} used to parse the string and splits the different
 * items.
 */
public class SearchListBuilder<T> {

    /**
     * List of allowed separators used to split the input items.<p>
     * Order in the array determines which separator is checked first.<p>
     */
    private final static String[] SEPARATORS = {
            ";",
            ",",
            "\t",
            " ",
            "/"
    };
    /**
     * Default separator.
     */
    private static final String DEFAULT_SEPARATOR = "/";

    /**
     * Turns each split token into T. A token that does not parse (e.g. "abc" for NUMBER) throws
     * from getList.
     */
    private final Function<String, T> convertor;
    private final SearchDataType dataType;
    private String operator;
    private String listToParse;
    private boolean onlyOneEntryAllowed;
    private String fieldLabel;

    /**
     * DATE, NUMBER and DOUBLE values are converted to their types. Every other data type keeps the
     * tokens as strings.
     */
    public static SearchListBuilder<?> getBuilder(SearchDataType dataType) {
        switch (dataType) {
            case DATE:
                return new SearchListBuilder<>(AuDate::new, dataType);
            case NUMBER:
                return new SearchListBuilder<>(Integer::parseInt, dataType);
            case DOUBLE:
                return new SearchListBuilder<>(Double::parseDouble, dataType);
            default:
                return new SearchListBuilder<>(s -> s, dataType);
        }
    }

    private SearchListBuilder(Function<String, T> convertor, SearchDataType dataType) {
        this.convertor = convertor;
        this.dataType = dataType;
    }

    public SearchListBuilder<T> setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public SearchListBuilder<T> setListToParse(String listToParse) {
        // A null input becomes "". This later gives no ids, because splitting "" gives one empty
        // token.
        this.listToParse = listToParse == null ? "" : trimSeparators(listToParse);
        return this;
    }

    /**
     * Determines whether only one entry is allowed to be in the list
     *
     * @param onlyOneEntryAllowed whether more than one entry makes {@link #getList()} fail
     */
    public SearchListBuilder<T> setOnlyOneEntryAllowed(boolean onlyOneEntryAllowed) {
        this.onlyOneEntryAllowed = onlyOneEntryAllowed;
        return this;
    }

    public SearchListBuilder<T> setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
        return this;
    }

    /**
     * Returns the parsed List
     *
     * @return The List
     * @throws AuListParsingException
     */
    public SearchParameterList<T> getList() throws AuException {
        SearchParameterList<T> result  = new SearchParameterList<>();
        result.setCondition(operator);
        result.setDataType(dataType);
        // Only one separator kind may appear in the text. Mixing kinds, e.g. "1;2,3", throws error
        // -2.
        String separator = getSeparatorFromText(listToParse);
        // The separator is put inside a character class, so "/" and " " match literally. For
        // example, "1;2;2" gives {"1","2"} once it goes through the set.
        List<String> list = Arrays.stream(listToParse.split("[" + separator + "]+")).collect(Collectors.toList());
        // A single empty token means the input was empty, and it is skipped. Repeated separators
        // such as "1;;2" count as one, so no empty token reaches the convertor.
        if (list.size() != 1 || !list.get(0).isEmpty()){
            result.getIds().addAll(list
                    .stream()
                    .map(convertor)
                    .collect(Collectors.toSet()));
        }

        // The limit counts distinct values, so "5/5" passes even when only one entry is allowed.
        if (onlyOneEntryAllowed && result.getIds().size() > 1) {
            AuListParsingException ex = new AuListParsingException(-4);
            ex.setExtraInfo(fieldLabel);
            throw ex;
        }

        return result;
    }

    /**
     * Separators are tried in the SEPARATORS order. The first one found is used, and any later one
     * found throws. Text with no separator gets "/".
     */
    private static String getSeparatorFromText(String source) throws AuListParsingException {
        String separator = null;
        for (String s : SEPARATORS) {
            if (source.contains(s) && separator == null) {
                separator = s;
            } else if (source.contains(s) && separator != null) {
                AuListParsingException ex = new AuListParsingException(-2);
                ex.setExtraInfo(s, separator);
                throw ex;
            }
        }
        return separator == null ? DEFAULT_SEPARATOR : separator;
    }

    /**
     * Repeatedly strips separators from both ends until neither end has one. For example, "; 1,2
     * ;" becomes "1,2".
     */
    private static String trimSeparators(String source) {
        if (source == null) return null;
        StringBuilder trimmedString = new StringBuilder(source);
        while (trimmedString.length() != 0) {
            int firstSepOccurrence = -1;
            int lastSepOccurrence = -1;
            String sepMem = null;
            for (String sep : SEPARATORS) {
                firstSepOccurrence = trimmedString.indexOf(sep);
                lastSepOccurrence = trimmedString.lastIndexOf(sep);
                // Takes the first separator kind that sits at either end. Other kinds are handled
                // in the following passes of the loop.
                if (firstSepOccurrence == 0 || lastSepOccurrence == trimmedString.length() - sep.length()) {
                    sepMem = sep;
                    break;
                }
            }
            if (sepMem == null)
                break;
            // only a trailing separator is cut from the end
            if (lastSepOccurrence > 0 && lastSepOccurrence == trimmedString.length() - sepMem.length()) {
                trimmedString.delete(lastSepOccurrence, trimmedString.length());
            }
            if (firstSepOccurrence == 0) {
                trimmedString.delete(0, sepMem.length());
            }
        }
        return trimmedString.toString();
    }
}
