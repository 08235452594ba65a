/*
 * Extends Document with a publication window given by validFrom and validThrough, plus int codes
 * and string keys for news handling. The short constructor fills the window from the current date,
 * and the accessors offer each bound as Date, AuDate or formatted text. Unlike Document, equality
 * never treats two items with null docIds as equal.
 */
package russia.aurora.business.is;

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

    /**
     * Shadows the Document field: the overriding accessors read and write this one, so for news
     * items Document's own authorFullName stays unset.
     */
    private String authorFullName;

    public News(String docId, String title, int author, Collection addressees, Date creationDate, Date validFrom,
                Date validThrough, int status, String contentType, Collection images) {
        // Passes null attrValues, so getType returns its fallback label until setAttrValues is
        // called.
        super(docId, title, author, null, addressees, creationDate, status, contentType, images);
        this.validThrough = validThrough;
        this.validFrom = validFrom;
    }

    public News(String docId, String title, int author, int status) {
        // The creation date comes from one current-date call and validFrom from a second, so the
        // two may differ slightly.
        super(docId, title, author, null, null, AuDate.getCurrentDate().getDate(), status, "?", null);
        AuDate date = AuDate.getCurrentDate();
        Calendar cal = date.getCalendar();
        validFrom = cal.getTime();
        // The window spans one calendar month from now; Calendar.add clamps the day when the next
        // month is shorter.
        cal.add(Calendar.MONTH, 1);
        validThrough = cal.getTime();
        // Replaces the null passed to the superclass so attribute values can be added later.
        this.setAttrValues(new BusinessObjectList());
    }

    public String getAuthorFullName() {
        return authorFullName;
    }

    public void setAuthorFullName(final String authorFullName) {
        this.authorFullName = authorFullName;
    }

    /*
    * validFrom - начало публикации
    */

    public Date getValidFrom() {
        return validFrom;
    }

    /**
     * Each call wraps the stored Date in a new AuDate.
     */
    public AuDate getValidFromA() {
        return new AuDate(getValidFrom());
    }

    public String getValidFrom(String format) {
        return DateFormatterFactory.getFormatter(format).format(validFrom);
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * The A-suffixed setters only forward; the AuDate overloads unwrap their argument with
     * getDate.
     */
    public void setValidFromA(Date validFrom) {
        setValidFrom(validFrom);
    }

    public void setValidFromA(AuDate validFrom) {
        setValidFrom(validFrom.getDate());
    }

    /*
    * validThrough - конец публикации
    */

    public Date getValidThrough() {
        return validThrough;
    }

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

    public void setValidThrough(Date validThrough) {
        this.validThrough = validThrough;
    }

    /**
     * An item whose docId is null equals only itself; the short constructor path leaves docId null.
     */
    public boolean equals(Object obj) {
        return obj == this || obj instanceof News && getDocId() != null && getDocId().equals(((News) obj).getDocId());
    }

    public int hashCode() {
        return getDocId() != null ? getDocId().hashCode() : 0;
    }

    public String toString() {
        // Produces a nested bracket form: "[ [docId=... ] validFrom=... validThrough=...]".
        String res = "[ " + super.toString();
        res += " validFrom=" + validFrom + " validThrough=" + validThrough + "]";
        return res;
    }
}
