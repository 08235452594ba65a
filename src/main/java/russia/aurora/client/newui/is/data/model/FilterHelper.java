/*
 * Turns a user-filter bitmask into a readable label string, where filter id n from FilterModel
 * occupies bit n-1. checkBit does the bit test. filterMaskToString writes the distributor
 * sub-filters first, inside a bracketed group, then appends the employee and administrator labels
 * as a comma-separated tail.
 */
package russia.aurora.client.newui.is.data.model;

import java.util.HashMap;
import java.util.Map;

public class FilterHelper {

    /**
     * 0x1FFF sets the low 13 bits, one for each filter id from 1 to 13, so every label is enabled.
     */
    public static int DEFAULT_MASK = 0x1FFF;

    /**
     * Labels keyed by filter id; the spaces around each label are part of the output text.
     */
    private static final Map<Integer, String> filterIdToString = new HashMap<Integer, String>(){{
        put(FilterModel.OFFICE_EMPLOYEES_ID, " Сотрудники компании ");
        put(FilterModel.REGIONAL_EMPLOYEES_ID, " Региональные представители ");
        put(FilterModel.ADMINISTRATORS_ID, " Администраторы ");
        put(FilterModel.DISTRIBUTORS_ID, " Дистрибьюторы ");
        put(FilterModel.ACTIVE_ID, " Активные ");
        put(FilterModel.NONACTIVE_ID, " Не активные ");
        put(FilterModel.CREDITABLE_ID, " Кредитный ");
        put(FilterModel.PSEUDO_CONSIGNEE_ID, " Консигнатор ");
        put(FilterModel.PREPAYABLE_ID, " Предоплатный ");
        put(FilterModel.GENERAL_CEAB_ID, " General CEAB ");
        put(FilterModel.PETCARE_FOOD_ID, " Petcare+food ");
        put(FilterModel.CHOCOLATE_ID, " Chocolate ");
        put(FilterModel.GENERAL_ID, " General ");
    }};

    /**
     * True only when every bit of the first mask is also set in the second, so a zero first mask
     * always passes.
     */
    public static boolean checkBit(int maskToCkeck, int originMask){
        return (maskToCkeck & originMask) == maskToCkeck;
    }
    
    /**
     * Example: mask 0x19 sets bits 0, 3 and 4 (office employees, distributors, active). It yields
     * the distributor label, an opening bracket, the active label with a trailing comma, a closing
     * bracket, a comma and the office-employee label. A zero mask returns an empty string.
     */
    public static String filterMaskToString(int mask){
        String result = "";
        if (checkBit(1 << (FilterModel.DISTRIBUTORS_ID - 1), mask))
            result += filterIdToString.get(FilterModel.DISTRIBUTORS_ID) + "[";

        if (checkBit(1 << (FilterModel.ACTIVE_ID - 1), mask))
            result+= filterIdToString.get(FilterModel.ACTIVE_ID) + ",";

        if (checkBit(1 << (FilterModel.NONACTIVE_ID - 1), mask))
            result += filterIdToString.get(FilterModel.NONACTIVE_ID) + ",";

        if (checkBit(1 << (FilterModel.CREDITABLE_ID - 1), mask))
            result += filterIdToString.get(FilterModel.CREDITABLE_ID) + ",";

        if (checkBit(1 << (FilterModel.PSEUDO_CONSIGNEE_ID - 1), mask))
            result += filterIdToString.get(FilterModel.PSEUDO_CONSIGNEE_ID) + ",";

        if (checkBit(1 << (FilterModel.PREPAYABLE_ID - 1), mask))
            result += filterIdToString.get(FilterModel.PREPAYABLE_ID) + ",";

        if (checkBit(1 << (FilterModel.GENERAL_CEAB_ID - 1), mask))
            result += filterIdToString.get(FilterModel.GENERAL_CEAB_ID) + ",";

        if (checkBit(1 << (FilterModel.PETCARE_FOOD_ID - 1), mask))
            result += filterIdToString.get(FilterModel.PETCARE_FOOD_ID) + ",";

        if (checkBit(1 << (FilterModel.CHOCOLATE_ID - 1), mask))
            result += filterIdToString.get(FilterModel.CHOCOLATE_ID) + ",";

        if (checkBit(1 << (FilterModel.GENERAL_ID - 1), mask))
            result += filterIdToString.get(FilterModel.GENERAL_ID) + ",";

        if (!result.isEmpty())
            result += "]";

        // A comma is inserted only when something has already been written, so a lone employee
        // label has no leading comma.
        if (checkBit(1 << (FilterModel.OFFICE_EMPLOYEES_ID - 1), mask)) {
            if (!result.isEmpty())
               result += ",";
            result += filterIdToString.get(FilterModel.OFFICE_EMPLOYEES_ID);
        }

        if (checkBit(1 << (FilterModel.REGIONAL_EMPLOYEES_ID - 1), mask)) {
            if (!result.isEmpty())
               result += ",";
            result += filterIdToString.get(FilterModel.REGIONAL_EMPLOYEES_ID);
        }

        if (checkBit(1 << (FilterModel.ADMINISTRATORS_ID - 1), mask)) {
            if (!result.isEmpty())
               result += ",";
            result += filterIdToString.get(FilterModel.ADMINISTRATORS_ID);
        }

        // Every sub-filter entry above ends with a comma, so this removes the one left just before
        // the closing bracket.
        result = result.replace(",]", "]");

        return result;
    }

}
