/*
 * Builds the list of documents shown for one claim. init adds, in a fixed order, damage sorting
 * list, discount request, destruction statement and return notice documents whose state comes from
 * the claim. Two notice letters with preset values follow, then every letter the claim holds. For
 * each of the first four documents, the stored copy is fetched from the application's object
 * storage by claim id, only to read its creation date.
 */
package compass.aurora.business.claims;

import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

public class ClaimDocumentList extends BusinessObjectList {
	/**
	 * Indexed by a state number: 0, 1 and 2 map to the three texts, and no other number has a text
	 * here.
	 */
	private String[] states =  new String[]{"Отсутствует", "В процессе", "Отправлен"};
	
	public ClaimDocumentList() {
		super();
	}

	public ClaimDocumentList(OID oid) {
		super(oid);
	}

	/**
	 * The list itself gets OID 1, and the documents built in init get fixed negative OIDs -1 to -5
	 * and -7.
	 */
	public ClaimDocumentList(Claim claim, Application app) {
		super(new OID(Integer.valueOf(1)));
		init(claim, app);		
	}

	private void init(Claim claim, Application app) {
		
        // One criterion, the claim's OID as text under "ClaimId", is reused for all four storage
        // lookups.
        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());
        
		ClaimDocument damageSortingDoc = new DamageSortingList(new OID(Integer.valueOf(-1)));

        // Claim state numbers are used directly as indexes into states, so a value outside 0 to 2
        // throws here and stops init.
        damageSortingDoc.setState(states[claim.getDamageSortingListState()]);
        damageSortingDoc.setStateNumber(claim.getDamageSortingListState());
        add(damageSortingDoc);
        
        // If the lookup throws AuException, the failure is only logged at debug level, and the
        // document stays in the list without the fetched creation date.
        try {
        	DamageSortingList dl = 
        		(DamageSortingList)app.getObjectStorage().get(DamageSortingList.class.getName(), c);
            damageSortingDoc.setCreationDate(dl.getCreationDate());
        } catch (AuException e) {
        	LoggerContainer.debug("Damage sorting list can't be obtained: " + e.getMessage());
        }

		ClaimDocument discountRequestDoc = new DiscountRequest(new OID(Integer.valueOf(-2)));
        discountRequestDoc.setState(states[claim.getDiscountRequestState()]);
        discountRequestDoc.setStateNumber(claim.getDiscountRequestState());

        add(discountRequestDoc);

        try {
        	DiscountRequest dr = 
        		(DiscountRequest)app.getObjectStorage().get(DiscountRequest.class.getName(), c);
            discountRequestDoc.setCreationDate(dr.getCreationDate());
        } catch (AuException e) {
        	LoggerContainer.debug("Discount request can't be obtained: " + e.getMessage());
        }
		
		ClaimDocument destructionStatementDoc = new DestructionStatement(new OID(Integer.valueOf(-3)));
        destructionStatementDoc.setState(states[claim.getDestructionStatementState()]);
        destructionStatementDoc.setStateNumber(claim.getDestructionStatementState());

        add(destructionStatementDoc);

        try {
        	DestructionStatement ds = 
        		(DestructionStatement)app.getObjectStorage().get(DestructionStatement.class.getName(), c);
            destructionStatementDoc.setCreationDate(ds.getCreationDate());
        } catch (AuException e) {
        	LoggerContainer.debug("Destruction statement can't be obtained: " + e.getMessage());
        }
		
		ClaimDocument returnNoticeDoc = new ReturnNotice(new OID(Integer.valueOf(-4)));
        returnNoticeDoc.setState(states[claim.getReturnNoticeState()]);
        returnNoticeDoc.setStateNumber(claim.getReturnNoticeState());
        add(returnNoticeDoc);
        
        try {
        	ReturnNotice rn = 
        		(ReturnNotice)app.getObjectStorage().get(ReturnNotice.class.getName(), c);
            returnNoticeDoc.setCreationDate(rn.getCreationDate());
        } catch (AuException e) {
        	LoggerContainer.debug("Return notice can't be obtained: " + e.getMessage());
        }

        // Fake notice letter 
        NoticeLetter letter = new NoticeLetter(new OID(Integer.valueOf(-5)));
        // The two preset letters get fixed state numbers 100 and 200, and their state text is set
        // directly rather than looked up in states.
        letter.setOutgoingNumber("0");
        letter.setStateNumber(100);
        letter.setState("Не создано");
        letter.setType(0);
        add(letter);
        
        // Fake client sale letter
        letter = new NoticeLetter(new OID(Integer.valueOf(-7)));
        letter.setOutgoingNumber("0");
        letter.setStateNumber(200);
        letter.setState("Не создано");
        letter.setType(0);
        add(letter);
        
        for (Object o : claim.getLetters()) {
			NoticeLetter element = (NoticeLetter) o;
	        element.setStateNumber(element.getStateNumber());
	        // A letter state number outside 0 to 2 throws on the array index. The exception is
	        // caught and the text becomes "unknown", so one bad letter state does not abort the
	        // loop.
	        try{
	        	element.setState(states[element.getStateNumber()]);
	        } catch(Exception ex) {
	        	element.setState("unknown");
	        }
	        add(element);
		}
	}
}
