package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.WiseGridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectAccessor;

/**
 * Page counts of the documents attached to a claim (copies of delivery notes and waybills, photos,
 * acceptance and damage sorting acts, other documents), as a grid of label/value pairs.
 * In an editable view the counts are typed in; an empty field counts as 0, anything but a whole
 * number of zero or more is refused when the view writes the claim.
 */
public class ClaimDocCountView extends WiseGridView {

    /**
     * Label width in pixels.
     */
    private static final int LABEL_SIZE = 185;

    /**
     * @param editable  counts can be typed in
     * @param printable view of a printable form
     * @param rows      rows of the grid
     * @param columns   columns of the grid
     */
    public ClaimDocCountView(boolean editable, boolean printable, int rows, int columns) {
        super(rows, columns, printable);
        TableModelDescriptor descriptor = new TableModelDescriptor();
        // The column title is passed to the accessor as well, so a refused value names its field.
        // Both texts must be changed together.
        descriptor.addColumn(new AuTableColumn("Копии товарных накладных", "DeliveryNotePageCount", new PageCountAccessor("Копии товарных накладных") {
            protected Integer get(Claim claim) {
                return claim.getDeliveryNotePageCount();
            }

            protected void set(Claim claim, Integer count) {
                claim.setDeliveryNotePageCount(count);
            }
        }), editable);
        descriptor.addColumn(new AuTableColumn("Копии трансп. накладных", "WaybillPageCount", new PageCountAccessor("Копии трансп. накладных") {
            protected Integer get(Claim claim) {
                return claim.getWaybillPageCount();
            }

            protected void set(Claim claim, Integer count) {
                claim.setWaybillPageCount(count);
            }
        }), editable);
        descriptor.addColumn(new AuTableColumn("Фотографии", "PhotoCount", new PageCountAccessor("Фотографии") {
            protected Integer get(Claim claim) {
                return claim.getPhotoCount();
            }

            protected void set(Claim claim, Integer count) {
                claim.setPhotoCount(count);
            }
        }), editable);
        descriptor.addColumn(new AuTableColumn("Акт приемки", "AcceptanceDocumentPageCount", new PageCountAccessor("Акт приемки") {
            protected Integer get(Claim claim) {
                return claim.getAcceptanceDocumentPageCount();
            }

            protected void set(Claim claim, Integer count) {
                claim.setAcceptanceDocumentPageCount(count);
            }
        }), editable);
        descriptor.addColumn(new AuTableColumn("Акт разбраковки", "DamageSortingListPageCount", new PageCountAccessor("Акт разбраковки") {
            protected Integer get(Claim claim) {
                return claim.getDamageSortingListPageCount();
            }

            protected void set(Claim claim, Integer count) {
                claim.setDamageSortingListPageCount(count);
            }
        }), editable);
        descriptor.addColumn(new AuTableColumn("Другие документы", "OtherDocsPageCount", new PageCountAccessor("Другие документы") {
            protected Integer get(Claim claim) {
                return claim.getOtherDocsPageCount();
            }

            protected void set(Claim claim, Integer count) {
                claim.setOtherDocsPageCount(count);
            }
        }), editable);
        // Called only after all six columns are added; they appear in the order they were added.
        init(descriptor, rows, columns);
        setLabelSize(LABEL_SIZE);
    }

    /**
     * Reads and writes one page count of the claim; the edited text is turned into the count.
     */
    private abstract static class PageCountAccessor extends ObjectAccessor {
        private final String title;

        PageCountAccessor(String title) {
            this.title = title;
        }

        protected abstract Integer get(Claim claim);

        protected abstract void set(Claim claim, Integer count);

        public Object getValue(Object obj) throws Exception {
            return get((Claim) obj);
        }

        /**
         * Conversion happens before set, so a refused value leaves the claim unchanged.
         */
        public void setValue(Object obj, Object value) throws Exception {
            set((Claim) obj, toCount(title, value));
        }
    }

    /**
     * An empty or missing value gives 0; a value that is no whole number of zero or more is
     * refused with a warning naming the field.
     */
    static Integer toCount(String title, Object value) throws AuWarningException {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            // intValue truncates toward zero. 2.7 gives 2 and -0.5 gives 0, which is accepted.
            int count = ((Number) value).intValue();
            if (count < 0) {
                throw new AuWarningException("Неверное количество в поле \"" + title + "\": " + value);
            }
            return count;
        }
        // Surrounding spaces are dropped, so " 12 " gives 12.
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            // "+5" gives 5. "1.5" and values above Integer.MAX_VALUE throw NumberFormatException
            // and are refused.
            int count = Integer.parseInt(text);
            if (count < 0) {
                // A negative number is routed through the same catch, so it gets the same warning
                // with the trimmed text.
                throw new NumberFormatException(text);
            }
            return count;
        } catch (NumberFormatException e) {
            throw new AuWarningException("Неверное количество в поле \"" + title + "\": " + text);
        }
    }
}
