/*
 * Holds a delivery note's header data (parties, SAP codes, dates, and the linked distributor,
 * order, address and storage location) on a business object list whose elements must be
 * DeliveryNoteItem. Totals for cases, weights, pieces and pet-care figures are summed from the
 * items on the first read and then cached in their fields. Later item changes are not reflected
 * unless a total is reset to null through its AuDouble setter. Several getters fall back to a
 * linked object or to an empty string. Static ObjectAccessor instances expose read-only values for
 * generic code.
 */
package compass.aurora.business.orders;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Order;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.Iterator;

public class DeliveryNote extends BusinessObjectList {
	private String shipper;
	private String shipperSubdivision;
	private String recipient;

	private String supplier;
	private String payer;
	private String evidence;
	private String rate;
	private AuDate createDate;
	private AuDouble totalCases = null;
	private AuDouble nettoWeight = null;
	private AuDouble bruttoWeight = null;
	private AuDouble totalPieces = null;

	private AuDouble animalsPallets = null;
	private AuDouble animalsCases = null;
	private AuDouble animalsWeight = null;

	private String contractNumber;

	private OID distributorId;
	private String distributorSapCode;
	private String sapCode;
	private String orderSapCode;
	private String addressSapCode;
	private String deliveryOrderNumber;
	private String idoc_number;
	private StorageLocation storageLocation;
	private Distributor distributor;
	private Order order;
	private Address address;
	private String storageSapCode;
	private String plantSapCode;
	private String uid;
	private OID storageLocationId;
	/**
	 * Starts as a single space, not null.
	 */
	private String distributorComment = " ";
	private OID signedDocumentId;


	public DeliveryNote(OID oid) {
		super(oid);
	}

	public DeliveryNote() {
		super();
	}

	public String getShipper() {
		return shipper;
	}

	public void setIDOC_number(String idoc_number) {
		this.idoc_number = idoc_number;
	}

	public String getIDOC_number() {
		return idoc_number;
	}

	public void setShipper(String shipper) {
		this.shipper = shipper;
	}

	public void setShipperSubdivision(String shipperSubdivision) {
		this.shipperSubdivision = shipperSubdivision;
	}

	public String getShipperSubdivision() {
		return shipperSubdivision;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setRecipient(Address address, Distributor distr) {
		// Builds "(sapCode) distributorName, addressName", e.g. "(A7) Delta, Store 2". Both
		// arguments must be non-null.
		this.recipient = "(" + address.getSapCode() + ") " + distr.getName() + ", " + address.getName();
	}

	public String getRecipient() {
		return recipient;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public void setSupplier(String name, String legalAddress, String phone) {
		// Joins the three parts with ", ". A null part shows as "null" through string
		// concatenation.
		this.supplier = name + ", " + legalAddress + ", " + phone;
	}

	public void setShipper(String name, String realAddress, String phone) {
		this.shipper = name + ", " + realAddress + ", " + phone;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public void setPayer(Distributor distr) {
		// Null legal address and phone become empty strings, e.g. "(D1) North, , 555" when the
		// legal address is null. The name and SAP code are concatenated as they are.
		this.payer = "(" + distr.getSapCode() + ") " + distr.getName() + ", " + Util.NVL(distr.getLegalAddress(), "") + ", "
				+ Util.NVL(distr.getPhone(), "");
	}

	public String getPayer() {
		return payer;
	}

	public void setEvidence(String evidence) {
		this.evidence = evidence;
	}

	public String getEvidence() {

		// Built on every call from the delivery order number, with fixed fallback text when that
		// number is null, and from getOrderSapCode.
		return "Заказ на поставку: " + Util.NVL(getDeliveryOrderNumber(), "неизвестен") + " Номер Заказа на Продажу : "
				+ getOrderSapCode();
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getRate() {
		return rate;
	}

	public void setNumber(String number) {
		// Number is an alias for uid; both pairs read and write the same field.
		setUid(number);
	}

	public String getNumber() {
		return getUid();
	}

	public void setCreateDate(String createDate) {
		// The String and Date overloads convert to AuDate and funnel through the AuDate setter.
		setCreateDate(new AuDate(createDate));
	}

	public void setCreateDate(Date date) {
		setCreateDate(new AuDate(date));
	}

	public void setCreateDate(AuDate date) {
		this.createDate = date;
	}

	public AuDate getCreateDate() {
		return createDate;
	}

	public void setTotalCases(AuDouble cases) {
		totalCases = cases;
	}

	public void setTotalCases(String cases) {
		setTotalCases(new AuDouble(cases));

	}

	/**
	 * Computed only while the field is null: sums getCases() over all items and caches the sum.
	 * For example, items with 2 and 3.5 cases give 5.5, and an empty note caches 0. Calling
	 * setTotalCases with a null AuDouble forces a recount on the next read.
	 */
	public AuDouble getTotalCases() {
		if (totalCases == null) {
			Iterator iterator = iterator();
			double cases_ = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				cases_ += item.getCases().doubleValue();
			}
			setTotalCases(new AuDouble(cases_));
		}
		return totalCases;
	}

	public void setBruttoWeight(AuDouble weight) {
		bruttoWeight = weight;
	}

	public void setBruttoWeight(String weight) {
		setBruttoWeight(new AuDouble(weight));

	}

	/**
	 * Same lazy sum-and-cache as getTotalCases, over item brutto weights. Items start with no
	 * brutto weight, so every item must have one set before this runs.
	 */
	public AuDouble getBruttoWeight() {
		if (bruttoWeight == null) {
			Iterator iterator = iterator();
			double weight = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				weight += item.getBruttoWeight().doubleValue();
			}
			setBruttoWeight(new AuDouble(weight));
		}
		return bruttoWeight;
	}

	public void setNettoWeight(AuDouble weight) {
		nettoWeight = weight;
	}

	public void setNettoWeight(String weight) {
		setNettoWeight(new AuDouble(weight));

	}

	/**
	 * Lazy sum of item netto weights, cached like the other totals. Every item needs a non-null
	 * netto weight.
	 */
	public AuDouble getNettoWeight() {
		if (nettoWeight == null) {
			Iterator iterator = iterator();
			double weight = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				weight += item.getNettoWeight().doubleValue();
			}
			setNettoWeight(new AuDouble(weight));
		}
		return nettoWeight;
	}

	public AuInteger getItemsCount() {
		// Counts the list's elements on each call; nothing is cached.
		return new AuInteger(this.size());
	}

	public void setTotalPieces(AuDouble pallets) {
		totalPieces = pallets;
	}
	
	public void setTotalPiecesD(Double value) {
		setTotalPieces(new AuDouble(value));
	}
	
	public Double getTotalPiecesD() {
		// Goes through getTotalPieces, so this may trigger the lazy sum before the AuDouble is
		// unboxed.
		return getTotalPieces().doubleValue();
	}

	public void setTotalPieces(String pieces) {
		// A null string leaves the current total, whether cached or still null, in place.
		if (pieces != null) {
			totalPieces = new AuDouble(pieces);
		}
	}

	public AuDouble getTotalPieces() {
		// Lazily sums item pieces. Items default pieces to zero, so an item whose pieces were
		// never set adds nothing.
		if (totalPieces == null) {
			Iterator iterator = iterator();
			double pieces = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				pieces += item.getPieces().doubleValue();
			}
			setTotalPieces(new AuDouble(pieces));
		}
		return totalPieces;
	}

	public void setAnimalsPallets(AuDouble pallets) {
		animalsPallets = pallets;
	}

	public void setAnimalsPallets(String pallets) {
		if (pallets != null) {
			animalsPallets = new AuDouble(pallets);
		}
	}

	public AuDouble getAnimalsPallets() {
		if (animalsPallets == null) {
			Iterator iterator = iterator();
			double pallets = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				// Only items whose pet-care flag is true count, and the pallets figure is summed
				// from their pieces. getPetCare() is unboxed here, so every item must have had
				// setPetCare called.
				if (item.getPetCare()) {
					pallets += item.getPieces().doubleValue();
				}
			}
			setAnimalsPallets(new AuDouble(pallets));
		}
		return animalsPallets;
	}

	public AuDouble getAnimalsWeight() {
		if (animalsWeight == null) {
			Iterator iterator = iterator();
			double weight = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				// Pet-care items only, summed from brutto weight and cached like the other totals.
				if (item.getPetCare()) {
					weight += item.getBruttoWeight().doubleValue();
				}
			}
			setAnimalsWeight(new AuDouble(weight));
		}
		return animalsWeight;
	}

	public AuDouble getAnimalsCases() {
		if (animalsCases == null) {
			Iterator iterator = iterator();
			double cases = 0;
			while (iterator.hasNext()) {
				DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
				// Pet-care items only, summed from cases and cached.
				if (item.getPetCare()) {
					cases += item.getCases().doubleValue();
				}
			}
			setAnimalsCases(new AuDouble(cases));
		}
		return animalsCases;
	}

	public void setAnimalsWeight(AuDouble animalsWeight) {
		this.animalsWeight = animalsWeight;
	}

	public void setAnimalsWeight(String animalsWeight) {
		if (animalsWeight != null) {
			// Logs the raw string before parsing it. Null input neither logs nor changes the
			// field.
			LoggerContainer.registerEvent(30, this, " AnimalWeight in string" + animalsWeight); //$NON-NLS-1$
			this.animalsWeight = new AuDouble(animalsWeight);
		}
	}

	public void setAnimalsCases(AuDouble animalsCases) {
		this.animalsCases = animalsCases;
	}

	public void setAnimalsCases(String animalsCases) {
		if (animalsCases != null) {
			this.animalsCases = new AuDouble(animalsCases);
		}
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	/**
	 * @return the distributorId
	 */
	public OID getDistributorId() {
		return distributorId;
	}

	public void setDistributorId(OID distributorId) {
		this.distributorId = distributorId;
	}

	public void setDistributorSapCode(String sapcode) {
		this.distributorSapCode=sapcode;
	}
	public String getDistributorSapCode() {
		return this.distributorSapCode;
	}
	

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getSapCode() {
		return sapCode;
	}

	
	public String getOrderSapCode() {
		// A linked order wins: its SAP code is returned, and the stored orderSapCode is used only
		// when no order is set.
		return order != null ? order.getSapCode() : orderSapCode;
	}
	
	
	public void setOrderSapCode(String orderSapCode) {
		this.orderSapCode = orderSapCode;
	}

	public String getAddressSapCode() {
		return addressSapCode;
	}

	public void setAddressSapCode(String addressSapCode) {
		this.addressSapCode = addressSapCode;
	}

	/**
	 * @return номер заказа на поставку распространителю
	 */
	public String getDeliveryOrderNumber() {
		return deliveryOrderNumber;
	}

	public void setDeliveryOrderNumber(String deliveryOrderNumber) {
		this.deliveryOrderNumber = deliveryOrderNumber;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public StorageLocation getStorageLocation() {
		return storageLocation;
	}

	public void setStorageLocation(StorageLocation storageLocation) {
		this.storageLocation = storageLocation;
	}
	
	public String getStorageLocationRemark() {
		// Returns an empty string instead of null when no storage location is linked; the
		// distributor and address helpers below follow the same rule.
		return storageLocation != null ?  storageLocation.getRemark() : "";
	}

	/**
	 * @return the plantSapCode
	 */
	public String getPlantSapCode() {
		return plantSapCode;
	}

	/**
	 * @param plantSapCode the plantSapCode to set
	 */
	public void setPlantSapCode(String plantSapCode) {
		this.plantSapCode = plantSapCode;
	}

	/**
	 * @return the storageSapCode
	 */
	public String getStorageSapCode() {
		return storageSapCode;
	}

	/**
	 * @param storageSapCode the storageSapCode to set
	 */
	public void setStorageSapCode(String storageSapCode) {
		this.storageSapCode = storageSapCode;
	}

	public OID getStorageLocationId() {
		return storageLocationId;
	}

	public void setStorageLocationId(OID storageLocationId) {
		this.storageLocationId = storageLocationId;
	}

	public Distributor getDistributor() {
		return distributor;
	}
	
	public String getDistributorName() {
		return distributor != null ? distributor.getName() : "";
	}

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
		
	}

	public Address getAddress() {
		return address;
	}
	
	public String getAddressCity() {
		return address != null ? address.getCity() : "";
	}
	
	public String getAddressStreet() {
		return address != null ? address.getStreet() : "";
	}

	public void setAddress(Address address) {
		this.address = address;
		
	}
	
	public String getDistributorComment() {
		return distributorComment;
	}

	public void setDistributorComment(String distributorComment) {
		this.distributorComment = distributorComment;
	}

	
	
	
	/**
	 * Id подписанного документа
	 */
	public OID getSignedDocumentId() {
		return signedDocumentId;
	}

	/**
	 * Id подписанного документа
	 */
	public void setSignedDocumentId(OID oid) {
		this.signedDocumentId = oid;
	}
	
	
	
	
	/**
	 * Each accessor below casts its argument to DeliveryNote and overrides only getValue.
	 */
	public static final ObjectAccessor StorageLocationRemark_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getStorageLocationRemark();
		};
	};
	
	public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getSapCode();
		}
	};
	
	public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getOrderSapCode();
		}
	};
	
	public static final ObjectAccessor TotalPieces_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			// Reading a total through these accessors fills its cache as a side effect.
			return ((DeliveryNote) bo).getTotalPieces();
		}
	};
	
	public static final ObjectAccessor BruttoWeight_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getBruttoWeight();
		}
	};

	public static final ObjectAccessor BruttoWeightRound_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			// Formats the lazily computed brutto weight with AuDouble.format(0, true).
			return ((DeliveryNote) bo).getBruttoWeight().format(0, true);
		}
	};

	public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getDistributorName();
		}
	};

	/**
	 * Like AddressCity_OA, an empty string when no address is linked.
	 */
	public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getAddress() != null ? ((DeliveryNote) bo).getAddress().getName() : "";
		}
	};
	
	public static final ObjectAccessor AddressCity_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getAddressCity();
		}
	};
	
	public static final ObjectAccessor AddressStreet_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DeliveryNote) bo).getAddressStreet();
		}
	};
	

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		// Replacing the order changes what getOrderSapCode and getEvidence return.
		this.order = order;
	}
}
