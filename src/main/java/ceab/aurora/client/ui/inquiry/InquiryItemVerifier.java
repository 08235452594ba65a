package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.client.ui.CellVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Верификатор пользовательского ввода
 * данных в ячейках таблицы с позиция заказа
 */

public class InquiryItemVerifier extends CellVerifier {

    /**
     * Константы, определяющие, какое поле верификатора используется
     */
    public static final int VERIFY_PALLETS = 1;
    public static final int VERIFY_LAYERS = 2;
    public static final int VERIFY_CASES = 3;
    public static final int VERIFY_PIECES = 4;

    /**
     * Теоретически возможный максимальный объем продукта
     */
    private int MAX_PALLETS = 44;
    /**
     * These defaults hold until an InquiryItem is set; recalculateLimits then replaces layers,
     * cases and pieces with per-item values, while pallets stay at 44.
     */
    private int MAX_LAYERS = 99;
    private int MAX_CASES = 9999;
    private int MAX_PIECES = 999999;

    /**
     * Стандартный конструктор
     * Задает идентификатор верифицируемой ячейки
     *
     * @param verifyingField - идентификатор верифицируемой ячейки
     */
    public InquiryItemVerifier(int verifyingField) {
        super(verifyingField);
    }

    /**
     * Точка входа для верификации компонета, находящегося в данной
     * ячейки таблицы
     *
     * @param input - компонент, находящийся в данной ячейке таблицы
     * @return true - если компоненет прошел верификацию
     */
    @Override
    public boolean verify(JComponent input) {
        // An unknown field code fails verification rather than passing.
        if (getVerifyingField() == VERIFY_PALLETS)
            return verifyPallets(input);
        else if (getVerifyingField() == VERIFY_LAYERS)
            return verifyLayers(input);
        else if (getVerifyingField() == VERIFY_CASES)
            return verifyCases(input);
        else if (getVerifyingField() == VERIFY_PIECES)
            return verifyPieces(input);

        return false;
    }

    /**
     * Точка входа для верификации значения (value), находящегося в данной
     * ячейки таблицы
     *
     * @param value - значение, находящееся в данной ячейке таблицы
     * @return true - если значение прошло верификацию
     */
    
    public boolean verify(Integer value) {

        if (getVerifyingField() == VERIFY_PALLETS)
            return verifyPallets(value);

        else if (getVerifyingField() == VERIFY_LAYERS)
            return verifyLayers(value);

        else if (getVerifyingField() == VERIFY_CASES)
            return verifyCases(value);

        else if (getVerifyingField() == VERIFY_PIECES)
            return verifyPieces(value);

        return false;
    }

    /**
     * Проверка корректности введенного полльзователем
     * числа палетт, если ячейка таблицы
     * использует верификатор
     *
     * @param input - компонет, находящийся в данной ячейке
     *              таблицы, содержащей данные о кол. палет
     * @return true - если текст, введенный пользователем корректен
     */
    public boolean verifyPallets(JComponent input) {
        // Non-numeric or empty text throws NumberFormatException here instead of returning false;
        // a component that is not a JTextField throws ClassCastException.
        Integer value = new Integer(((JTextField) input).getText());
        return verifyPallets(value);
    }

    /**
     * Проверка корректности введенного полльзователем
     * числа слоев, если ячейка таблицы использует верификатор
     *
     * @param input - компонет, находящийся в данной ячейке
     *              таблицы, содержащей данные о кол. слоев
     * @return true - если текст, введенный пользователем корректен
     */
    public boolean verifyLayers(JComponent input) {
        Integer value = new Integer(((JTextField) input).getText());
        return verifyLayers(value);
    }

    /**
     * Проверка корректности введенного полльзователем
     * числа коробов, если ячейка таблицы использует верификатор
     *
     * @param input - компонет, находящийся в данной ячейке
     *              таблицы, содержащей данные о кол. коробов
     * @return true - если текст, введенный пользователем корректен
     */
    public boolean verifyCases(JComponent input) {
        Integer value = new Integer(((JTextField) input).getText());
        return verifyCases(value);
    }

    /**
     * Проверка корректности введенного полльзователем
     * числа штук, если ячейка таблицы использует верификатор
     *
     * @param input - компонет, находящийся в данной ячейке
     *              таблицы, содержащей данные о кол. штук
     * @return true - если текст, введенный пользователем корректен
     */
    public boolean verifyPieces(JComponent input) {
        Integer value = new Integer(((JTextField) input).getText());
        return verifyPieces(value);
    }

    /**
     * Метод проверяет введенный пользователем объем
     * продукта на корректность и возможность отгрузки.
     * Сообщает верификатору об ошибке(предупреждении).
     *
     * @param pallets - новый объем продукта
     * @return true - если введенный текст корректен
     *         и отгрузка возможна, иначе - false
     */
    public boolean verifyPallets(Integer pallets) {

        boolean result = true;

        // The current pallet count is zeroed before the quota check so that verifyQuota counts the
        // new value, not the old one. It stays zeroed when verification passes, and is put back
        // only on failure.
        InquiryItem item = (InquiryItem) getItem();
        int oldPallets = item.getPallet();
        item.setPallet(0);

        if (pallets.intValue() < 0) {
            setErrorMessage("Введено отрицательное количество паллет.");
            result = false;
        } else if (pallets.intValue() > MAX_PALLETS) {
            setErrorMessage("Количество паллет превышает максимально возможное: " + MAX_PALLETS);
            result = false;
        }

        // The quota check is skipped once a range error has been found, so the range message is
        // not replaced.
        result = result && verifyQuota(pallets.intValue(), 0, 0, 0);

        if (!result)
            item.setPallet(oldPallets);

        return result;

    }

    /**
     * Метод проверяет введенный пользователем объем
     * продукта на корректность и возможность отгрузки.
     * Сообщает верификатору об ошибке(предупреждении).
     *
     * @param layers - новый объем продукта
     * @return true - если введенный текст корректен
     *         и отгрузка возможна, иначе - false
     */
    public boolean verifyLayers(Integer layers) {
        boolean result = true;

        InquiryItem item = (InquiryItem) getItem();
        int oldLayers = item.getLayer();
        item.setLayer(0);

        if (layers.intValue() < 0) {
            setErrorMessage("Введено отрицательное количество слоев.");
            result = false;
        } else if (layers.intValue() > MAX_LAYERS) {
            setErrorMessage("Количество слоев превышает максимально возможное: " + MAX_LAYERS);
            result = false;
        }

        // Unlike the pallet path, this runs even after a range error, so a quota message can
        // replace the range message.
        result &= verifyQuota(0, layers.intValue(), 0, 0);

        if (!result)
            item.setLayer(oldLayers);

        return result;
    }

    /**
     * Метод проверяет введенный пользователем объем
     * продукта на корректность и возможность отгрузки.
     * Сообщает верификатору об ошибке(предупреждении).
     *
     * @param cases - новый объем продукта
     * @return true - если введенный текст корректен
     *         и отгрузка возможна, иначе - false
     */
    public boolean verifyCases(Integer cases) {
        boolean result = true;
        InquiryItem item = (InquiryItem) getItem();
        int oldcases = item.getCases();
        item.setCases(0);

        if (cases.intValue() < 0) {
            setErrorMessage("Введено отрицательное количество коробов.");
            result = false;
        } else if (cases.intValue() > MAX_CASES) {
            setErrorMessage("Количество коробов превышает максимально возможное: " + MAX_CASES);
            result = false;
        }

        result &= verifyQuota(0, 0, cases.intValue(), 0);

        if (!result)
            item.setCases(oldcases);

        return result;
    }

    /**
     * Метод проверяет введенный пользователем объем
     * продукта на корректность и возможность отгрузки.
     * Сообщает верификатору об ошибке(предупреждении).
     *
     * @param pieces - новый объем продукта
     * @return true - если введенный текст корректен
     *         и отгрузка возможна, иначе - false
     */
    public boolean verifyPieces(Integer pieces) {

        // Pieces are checked in a different order from the other fields and are never zeroed on
        // the item, so the item's current piece count is not restored on failure.
        if (pieces.intValue() < 0) {
            setErrorMessage("Введено отрицательное количество штук.");
            return false;
        }

        if (!(getItem() instanceof InquiryItem)) {
            setErrorMessage("Несоответсвие проверяемого типа.");
            return false;
        }

        if (pieces.intValue() > MAX_PIECES) {
            setErrorMessage("Количество штук превышает максимально возможное: " + MAX_PIECES);
            return false;
        }

        // Pieces that do not fill whole cases pass with a warning; verifyQuota rounds them down. A
        // zero pieces-per-case value throws ArithmeticException.
        if (pieces.intValue() % ((InquiryItem) getItem()).getPiecePerCase().intValue() != 0) {

            boolean isQuotaIsOk = verifyQuota(0, 0, 0, pieces.intValue());

            if (isQuotaIsOk)
                setWarningMessage("Количество штук не умещается в целое число " +
                        "коробов и будет округлено в меньшую сторону.");

            return isQuotaIsOk;

        } else
            clearMessage();

        return verifyQuota(0, 0, 0, pieces.intValue());
    }

    /**
     * Устанавливает проверяемую позицию и
     * пересчитывает ограничения
     */
    @Override
    public void setItem(Object item) {
        super.setItem(item);
        // Limits are recomputed on every item change so each row is bounded by its own packaging.
        // Example: 8 layers and 50 cases per pallet give 352 layers and 2200 cases.
        recalculateLimits();
    }

    /**
     * Устанавливает переменные ограничения
     * количества слоев, коробов и штук
     */
    private void recalculateLimits() {
        if (getItem() != null && getItem() instanceof InquiryItem) {
            InquiryItem inquiryItem = (InquiryItem) getItem();
            MAX_LAYERS = inquiryItem.getLayerPerPallet().intValue() * MAX_PALLETS;
            MAX_CASES = inquiryItem.getCasePerPallet().intValue() * MAX_PALLETS;
            MAX_PIECES = inquiryItem.getCasePerPallet().intValue() *
                    inquiryItem.getPiecePerCase().intValue() * MAX_PALLETS;
        }
    }

    /**
     * Проверка разрешения на отгрузку заданного количества
     * продукции с учетом разрешенного количества
     *
     * @param addPallets - количество паллет которое нужно добавить
     * @param addLayers  - количество слоев которое нужно добавить
     * @param addCases   - количество корбов которое нужно добавить
     * @param addPieces  - количество штук, которое нужно добавить
     * @return true - если запрос на отгрузку может быть
     *         удовлетворен (или не проверен)
     *         false - если запрос на отгрузку не может быть
     *         удовлетворен
     */
    private boolean verifyQuota(int addPallets, int addLayers, int addCases, int addPieces) {

        InquiryItem inquiryItem = (InquiryItem) getItem();

        if (!inquiryItem.isQuoted())
            return true;

        int quotedCases = inquiryItem.getQuotaCases();

        // Only negative quota fails here; zero quota passes this check and is caught by the
        // comparison below unless nothing is ordered.
        if (quotedCases < 0) {
            if (!inquiryItem.isQuotaOnRegion())
                setErrorMessage("<html>Вы <b>не</b> можете заказать этот продукт. Квота непо" +
                        "ложительна (<b>" + quotedCases + "</b> кор.)</html>");
            else
                setErrorMessage("<html>Лимит по региональной квоте выбран</html>");

            return false;
        }

        // A zero argument means "keep the item's current amount", so entering 0 in a field falls
        // back to its stored value; the verify methods zero that value first so the fallback adds
        // nothing.
        int newCasesFromPallets = (addPallets > 0 ? addPallets
                : inquiryItem.getPallet().intValue()) *
                inquiryItem.getCasePerPallet().intValue();
        int newCasesFromLayers = (addLayers > 0 ? addLayers
                : inquiryItem.getLayer().intValue()) *
                inquiryItem.getCasePerLayer().intValue();
        int newCases = (addCases > 0 ? addCases : inquiryItem.getCases().intValue());

        // Integer division drops partial cases. Example: 25 pieces at 12 per case counts as 2
        // cases.
        int newCasesFromPieces = (addPieces > 0 ? addPieces
                : inquiryItem.getPiece().intValue()) /
                inquiryItem.getPiecePerCase().intValue();

        // The total combines all four units in cases and is compared with the remaining quota.
        // Example: 1 pallet of 50 plus 3 layers of 10 gives 80 cases, rejected against a quota of
        // 70.
        int ordered = newCasesFromPallets + newCasesFromLayers + newCases + newCasesFromPieces;

        // An empty order always passes, even when the quota is zero.
        if (ordered == 0)
            return true;

        if (ordered > quotedCases) {
            String quotaTypeExplanation = "";

            if (inquiryItem.isQuotaOnRegion())
                quotaTypeExplanation = "региональной";

            setErrorMessage("<html>Заказанное количество продукции превышает остаток " +
                    quotaTypeExplanation + " квоты <b>" + quotedCases + "</b> кор.</html>");

            return false;
        }

        return true;
    }

}
