/*
 * Represents a news item as a Document with a validity window from validFrom to validThrough,
 * offered as Date, as AuDate and as formatted text. The short constructor fills the window with
 * the current time and one month later, and equality and hashing follow docId.
 */
package compass.aurora.business.is;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.datatypes.AuDate;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public class News extends Document {
	private Date validThrough;
	private Date validFrom;

	public static final int ALL = 10;
	public static final int LATEST = 11;
	public static final int ARCHIVE = 12;
	public static final int ACTUAL = 13;
	public static final int ADMIN = 14;
	public static final int USER = 15;

	public static final String NEWS_PER_PAGE = "news.news_per_page";
	public static final String NEWS_FILTER = "news.filter";
	public static final String NEWS_RIGHTS = "news.rights";

	private String authorFullName;

	public News(String docId, String title, int author,
	            Collection addressees, Date creationDate,
	            Date validFrom, Date validThrough, int status,
	            String contentType, Collection images) {
		super(docId, title, author, null, addressees, creationDate, status, contentType, images);
		this.validThrough = validThrough;
		this.validFrom = validFrom;
	}

	public News(String docId, String title, int author, int status) {
		// The creation date comes from one AuDate.getCurrentDate call and validFrom from a second
		// one, so the two can differ slightly.
		super(docId, title, author, null, null, AuDate.getCurrentDate().getDate(),
				status, "?", null);
		AuDate date = AuDate.getCurrentDate();
		Calendar cal = date.getCalendar();
		this.validFrom = cal.getTime();
		// Calendar.add moves by a calendar month and clamps the day, so a start on January 31 ends
		// on the last day of February.
		cal.add(Calendar.MONTH, 1);
		this.validThrough = cal.getTime();
		// Starts with an empty attribute list rather than none.
		setAttrValues(new BusinessObjectList());
	}

	public String getAuthorFullName() {
		return authorFullName;
	}

	public void setAuthorFullName(String authorFullName) {
		this.authorFullName = authorFullName;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	/**
	 * Wraps the stored Date in a new AuDate on every call.
	 */
	public AuDate getValidFromA() {
		return new AuDate(getValidFrom());
	}

	/**
	 * Formats through whatever formatter the factory returns for the given format string.
	 */
	public String getValidFrom(String format) {
		return DateFormatterFactory.getFormatter(format).format(validFrom);
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	/**
	 * AuDate-style setter names that accept a plain Date and defer to setValidFrom.
	 */
	public void setValidFromA(Date validFrom) {
		setValidFrom(validFrom);
	}

	public void setValidFromA(AuDate validFrom) {
		setValidFrom(validFrom.getDate());
	}

	/**
	 * @return Returns the validThrough.
	 */
	public Date getValidThrough() {
		return validThrough;
	}

	/**
	 * @return Returns the validThrough.
	 */
	public AuDate getValidThroughA() {
		return new AuDate(getValidThrough());
	}

	public String getValidThrough(String format) {
		return DateFormatterFactory.getFormatter(format).format(validThrough);
	}

	public void setValidThroughA(Date validThrough) {
		setValidThrough(validThrough);
	}

	public void setValidThroughA(AuDate validThrough) {
		setValidThrough(validThrough.getDate());
	}

	/**
	 * @param validThrough The validThrough to set.
	 */
	public void setValidThrough(Date validThrough) {
		this.validThrough = validThrough;
	}

	/**
	 * An item whose docId is null equals only itself, as hashCode copes with a null docId.
	 */
	public boolean equals(Object obj) {
		return obj == this || obj instanceof News && getDocId() != null &&
				(getDocId().equals(((News) obj).getDocId()));
	}

	/**
	 * Items without a docId all hash to 0.
	 */
	public int hashCode() {
		return getDocId() != null ? getDocId().hashCode() : 0;
	}

	public String toString() {
		// Yields "[ " plus the Document text, then both window dates and a closing bracket.
		String res = "[ " + super.toString();
		res += " validFrom=" + validFrom +
				" validThrough=" + validThrough + "]";
		return res;
	}
}
