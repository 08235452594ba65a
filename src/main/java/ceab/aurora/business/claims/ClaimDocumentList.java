/*
 * Builds the list of documents shown for one claim. Four document placeholders (damage sorting,
 * discount request, destruction statement, return notice) take their state from the claim. Each
 * then gets its creation date from object storage, looked up by claim id. Two placeholder letters
 * follow, and then every letter held by the claim. Entries are added in that order.
 */
package ceab.aurora.business.claims;

import java.util.Iterator;

import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

/**
 * Список документов по претензии
 * 
 */
public class ClaimDocumentList extends BusinessObjectList {

	/**
	 * Indexed by the numeric state: 0, 1 and 2 map to these texts.
	 */
	private String[] states =
		{ "Отсутствует", "В процессе", "Отправлен" };

	public ClaimDocumentList() {
		super();
	}

	public ClaimDocumentList(OID oid) {
		super(oid);
	}

	public ClaimDocumentList(Claim claim, Application app) {
		// The list gets the fixed OID 1, whatever the claim.
		super(new OID(new Integer(1)));
		init(claim, app);
	}

	private  void init(Claim claim, Application app) {
		// One criterion, the claim's OID, is reused for all four storage lookups.
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("ClaimId", claim.getOid().toString());
		// The negative OIDs -1 to -5 and -7 keep the placeholders apart from one another.
		ClaimDocument damageSortingDoc =
			new DamageSortingList(new OID(new Integer(-1)));
		// A state outside 0–2 makes this index throw, and nothing in this method catches it, so
		// building the list fails.
		damageSortingDoc.setState(states[claim.getDamageSortingListState()]);
                damageSortingDoc.setStateNumber(claim.getDamageSortingListState());
		add(damageSortingDoc);
                
		// If the lookup fails the error is only logged, and the document keeps its default empty
		// creation date.
		try {
			DamageSortingList damageSortingList = (DamageSortingList) app.getObjectStorage().get(
					DamageSortingList.class.getName(), criteria);
			damageSortingDoc.setCreationDate(damageSortingList.getCreationDate());
		} catch (AuException e) {
			LoggerContainer.debug("Damage sorting list can't be obtained: " + e.getMessage());
		}
		
		ClaimDocument discountRequestDoc =
			new DiscountRequest(new OID(new Integer(-2)));
		discountRequestDoc.setState(states[claim.getDiscountRequestState()]);
                discountRequestDoc.setStateNumber(claim.getDiscountRequestState());
		add(discountRequestDoc);
		try {
			DiscountRequest discountRequest = (DiscountRequest) app.getObjectStorage().get(
					DiscountRequest.class.getName(), criteria);
			discountRequestDoc.setCreationDate(discountRequest.getCreationDate());
		} catch (AuException e) {
			LoggerContainer.debug("Discount request can't be obtained: " + e.getMessage());
		}

		ClaimDocument destructionStatementDoc = new DestructionStatement(new OID(new Integer(-3)));
		destructionStatementDoc.setState(states[claim.getDestructionStatementState()]);
        destructionStatementDoc.setStateNumber(claim.getDestructionStatementState());
		add(destructionStatementDoc);
		try {
			DestructionStatement destructionStatement = (DestructionStatement) app.getObjectStorage().get(
					DestructionStatement.class.getName(), criteria);
			destructionStatementDoc.setCreationDate(destructionStatement.getCreationDate());
		} catch (AuException e) {
			LoggerContainer.debug("Destruction statement can't be obtained: " + e.getMessage());
		}		
		
		ClaimDocument returnNoticeDoc = new ReturnNotice(new OID(new Integer(-4)));
		returnNoticeDoc.setState(states[claim.getReturnNoticeState()]);
                returnNoticeDoc.setStateNumber(claim.getReturnNoticeState());
		add(returnNoticeDoc);
		try {
			ReturnNotice returnNotice = (ReturnNotice) app.getObjectStorage().get(
					ReturnNotice.class.getName(), criteria);
			returnNoticeDoc.setCreationDate(returnNotice.getCreationDate());
		} catch (AuException e) {
			LoggerContainer.debug("Return notice can't be obtained: " + e.getMessage());
		}
		
		// These two letters are always added, with outgoing number "0", state numbers 100 and 200,
		// and the text "Не создано".
		NoticeLetter letter = new NoticeLetter(new OID(new Integer(-5)));
		letter.setOutgoingNumber("0");
		letter.setStateNumber(100);
		letter.setState("Не создано");
		letter.setType(0);
		add(letter);
		
		letter = new NoticeLetter(new OID(new Integer(-7)));
		letter.setOutgoingNumber("0");
		letter.setStateNumber(200);
		letter.setState("Не создано");
		letter.setType(0);
		add(letter);
		
		// A letter's state number outside 0–2 makes the array lookup throw; the catch then sets
		// the text to "unknown" and the letter is still added.
		for (Iterator iter = claim.getLetters().iterator(); iter.hasNext(); ) {
			NoticeLetter element = (NoticeLetter) iter.next();
                        element.setStateNumber(element.getStateNumber());
                        try {
                            
                             element.setState(states[element.getStateNumber()]);
                        }
                        catch(Exception ex){
                          element.setState("unknown");    
                        }
			add(element);
		}
	}

}
