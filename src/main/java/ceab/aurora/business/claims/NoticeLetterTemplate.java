/*
 * Holds the text of a notice letter template as a single business object. content stays null until
 * setContent is called.
 */
package ceab.aurora.business.claims;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class NoticeLetterTemplate extends SingleBusinessObject {
	
	public final static int NOTICE_LETTER_SIGN = 1;
	
	private String content;

	public NoticeLetterTemplate() {
		super();
	}

	public NoticeLetterTemplate(OID oid) {
		super(oid);
	}
	
	public String getContent() {
		return content;
	}

	public void setContent(String aContent) {
		this.content = aContent;
	}
	
}
