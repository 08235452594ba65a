/*
 * Models a distributor payment: a billing document that also carries a status, a payer name, an
 * insert date and the list of payable documents it settles. The setters for status and payer name,
 * and the methods that add paid documents, raise a change event through fireBOChanged;
 * setInsertDate does not. Paid documents are linked both ways, because each added document is
 * given this payment's OID. The static ObjectAccessor constants let generic code read a Payment,
 * and write some of its fields, through getValue and setValue on an untyped object.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class Payment extends DistributorBillingDocument {
	private Integer status;
	private String payerName;
	private AuDate insertDate;
	/**
	 * Starts empty, and neither copy constructor copies it.
	 */
	private PayableDocumentList payedDocs = new PayableDocumentList();

	public Payment(int oid) {
		this(new OID(oid));
	}

	public Payment(OID oid) {
		super(oid);
	}
	
	public Payment(Payment payment) {
		this(payment, payment.getTotalAmount().doubleValue());
	}
	
	/**
	 * Builds a payment with the same OID and header fields as the given one but with sum as its
	 * total; the paid documents and the insert date stay at their defaults.
	 */
	public Payment(Payment payment, double sum) {
		this(payment.getOid());
		setDistributor(payment.getDistributor());
		setPayerName(payment.getPayerName());
		setDate(payment.getDate());
		setNumber(payment.getNumber());
		setCurrency(payment.getCurrency());
		setTotalAmount(sum);
		setStatus(payment.getStatus());
	}

	public void setStatus(int status) {
		this.setStatus(new Integer(status));
	}

	public void setStatus(Integer status) {
		this.status = status;
		fireBOChanged();
	}
	
	public Integer getStatus() {
		return status;
	}
	
	public void setPayerName(String name) {
		payerName = name;
		fireBOChanged();
	}
	
	public String getPayerName() {
		return payerName;
	}
	
	/**
	 * Adds the document and points it back at this payment through setPaymentId, so both sides
	 * agree on the link.
	 */
	public void addPayedDocument(PayableDocument pd) {
		payedDocs.addBO(pd);
		pd.setPaymentId(getOid());
		fireBOChanged();
	}

	public PayableDocument getPayedDocument(OID id) {
		BusinessObject bo = null;
		for (int i = 0; i < payedDocs.size(); i++) {
			bo = payedDocs.getBO(i);
			if (bo.getOid().toInt() == id.toInt()) {
				break;
			}
		}
		return (PayableDocument) bo;
	}

	public PayableDocumentList getPayedDocuments() {
		return payedDocs;
	}

	public void setInsertDate(AuDate date) {
		this.insertDate = date;
	}

	public AuDate getInsertDate() {
		return insertDate;
	}

	/**
	 * Removes any paid document whose list entry matches the OID of doc's billing document, then
	 * adds doc. Firing is off during the remove and add, so listeners get one fireBOChanged at the
	 * end instead of one per step.
	 */
	public void setPayedDocument(PayableDocument doc) {
		OID id = ((BusinessObject)doc.getBillingDocument()).getOid();
		setFireOnChange(false);
		if(payedDocs.containsOid(id)) {
			payedDocs.remove(getPayedDocument(id));
		}
		addPayedDocument(doc);
		setFireOnChange(true);
		fireBOChanged();
	}

	public static final ObjectAccessor Number_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getNumber();
		}

		public void setValue(Object bo, Object value) {
			((Payment) bo).setNumber((String) value);
		}
		
	};
	
	public static final ObjectAccessor Date_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getDate();
		}
		
		// Accepts a date as text or as an AuDate; any other type, null included, raises
		// IllegalArgumentException.
		public void setValue(Object bo, Object value) {
			Payment payment = (Payment) bo;
			if (value instanceof String) {
				payment.setDate((String) value);
			} else if (value instanceof AuDate) {
				payment.setDate((AuDate) value);
			} else {
				throw new IllegalArgumentException();
			}
		}
		
	};

	public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getDistributorName();
		}
		
	};
	
	public static final ObjectAccessor PayerName_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getPayerName();
		}
		
		public void setValue(Object bo, Object value) {
			((Payment) bo).setPayerName((String) value);
		}
		
	};

	public static final ObjectAccessor TotalAmount_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getTotalAmount();
		}

		// Dispatches like Date_OA: text, Double or AuMoney reach the matching setTotalAmount
		// overload, and anything else, null included, is rejected.
		public void setValue(Object bo, Object value) {
			Payment payment = (Payment) bo;
			if (value instanceof String) {
				payment.setTotalAmount((String) value);
			} else if (value instanceof Double) {
				payment.setTotalAmount((Double) value);
			} else if (value instanceof AuMoney) {
				payment.setTotalAmount((AuMoney) value);
			} else {
				throw new IllegalArgumentException();
			}
		}
		
	};
	
	public static final ObjectAccessor CurrencySapCode_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getCurrencySapCode();
		}
		
	};
	
	public static final ObjectAccessor InsertDate_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getInsertDate();
		}
		
	};

	/**
	 * Reads through the distributor, so the payment must have a distributor before this accessor
	 * is used.
	 */
	public static final ObjectAccessor DistributionChannelShort_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getDistributor().getDistrChannelShort();
		}
		
	};
	
	public static final ObjectAccessor SoldTo_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Payment) bo).getDistributor().getSapCode();
		}
		
	};

}
