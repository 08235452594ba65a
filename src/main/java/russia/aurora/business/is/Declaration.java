package russia.aurora.business.is;

import core.aurora.service.datatypes.AuDate;

/**
 * Декларация (документ с файлом) в одной из категорий - подразделений дистрибьюторов
 * (1 - шоколад, 2 - продукты, 3 - товары для животных).
 */
public class Declaration extends Document {

    private int categoryId;

    public Declaration(String docId, String title, int author) {
        // The creation date is the moment of construction and the status is 0. Null attributes
        // leave getType at its fallback label, and null addressees keep the empty default list.
        super(docId, title, author, null, null, AuDate.getCurrentDate().getDate(), 0, null, null);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
