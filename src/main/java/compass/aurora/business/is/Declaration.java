package compass.aurora.business.is;

/**
 * Декларация: документ с файлом, относящийся к категории (сфере дистрибьютора).
 * Новая декларация создается со статусом 0, как и новая новость.
 */
public class Declaration extends Document {

	/**
	 * Категория декларации (идентификатор сферы дистрибьютора).
	 */
	private int categoryId;

	/**
	 * Status is always 0 here, and categoryId stays 0 until setCategoryId is called.
	 */
	public Declaration(String docId, String title, int author) {
		super(docId, title, author, 0);
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
}
