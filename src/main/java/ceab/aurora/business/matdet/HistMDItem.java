/*
 * Extends Product with history data for one item: condition record number, level, per-level
 * attributes, quantities, the handling user and change times. Attributes live in a map keyed by
 * MDLevelAttributes; addAttribute drops null values, so the attribute getters return an empty
 * string for anything absent. getItemKey folds codes, level and attributes into one string.
 * repairProduct re-attaches the item to a catalog Product while keeping its own dates and
 * non-blank codes.
 */
package ceab.aurora.business.matdet;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.time.Instant;
import java.util.HashMap;

public class HistMDItem extends Product  
{
	private String conditionRecordNumber;
	
	private MDLevel level;
	/**
	 * Holds only non-null values; a missing key means the attribute was never given.
	 */
	private HashMap<MDLevelAttributes, String> attributes = new HashMap<MDLevelAttributes, String>();
	private int productId;
	private AuDate handleDate;
	private int cases;
	private int layers;
	private int pallets;
	private int userAccountId;
	private String userName;
	private String login;
	private int newRaw;
	private MDItemType itemType;
	private int processed;
	private Instant changeDate;
	
	
	public HistMDItem(OID oid)
	{
		super(oid);
	}
	public HistMDItem(int oid)
	{
		super(new OID(oid));
	}


	public String getConditionRecordNumber()
	{
		return conditionRecordNumber;
	}

	public void setConditionRecordNumber(String conditionRecordNumber)
	{
		this.conditionRecordNumber = conditionRecordNumber;
	}

	public int getNewRaw() 
	{
		return newRaw;
	}

	public void setNewRaw(int newRaw) 
	{
		this.newRaw = newRaw;
	}

	public int getProcessed() 
	{
		return processed;
	}

	public void setProcessed(int processed) 
	{
		this.processed = processed;
	}	
	
	public MDLevel getLevel()
	{
		return level;
	}

	public void setLevel(MDLevel level)
	{
		this.level = level;
	}


	public HashMap<MDLevelAttributes, String> getAttributes()
	{
		return attributes;
	}

	public void addAttribute(MDLevelAttributes key, String value)
	{
		if (value!=null)
			attributes.put(key, value);
	}		

	/**
	 * A level must be set first, since getLevel().name() throws NullPointerException on null. The
	 * key is the SAP code, rep item code and level name, followed by the value of each
	 * MDLevelAttributes constant in declaration order. Absent attributes are appended as the text
	 * null, so items with equal codes, level and attributes produce equal keys.
	 */
	public String getItemKey()
	{
		String key = getSapCode()+getRepItemCode()+getLevel().name();
		
		for (MDLevelAttributes level : MDLevelAttributes.values())
		{
			key += attributes.get(level);
		}
	
		
		return key;
		
	}
	
	/**
	 * Always false, so an item never counts as empty whatever its Product fields hold.
	 */
	@Override
	public boolean isEmpty()
	{
		return false;
	}
	
	/**
	 * Returns an empty string rather than null when the sales org attribute is missing; the five
	 * attribute getters below follow the same rule.
	 */
	public String getSalesOrg()
	{
		return attributes.containsKey(MDLevelAttributes.SALESORG) ? attributes.get(MDLevelAttributes.SALESORG) : "";
	}

	public String getDistrChannel()
	{
		return attributes.containsKey(MDLevelAttributes.DISTRCHANNEL) ? attributes.get(MDLevelAttributes.DISTRCHANNEL) : "";
	}

	public String getPlant()
	{
		return attributes.containsKey(MDLevelAttributes.PLANT) ? attributes.get(MDLevelAttributes.PLANT) : "";
	}

	public String getPriceList()
	{
		return attributes.containsKey(MDLevelAttributes.PRICELIST) ? attributes.get(MDLevelAttributes.PRICELIST) : "";
	}

	public String getSoldTo()
	{
		return attributes.containsKey(MDLevelAttributes.SOLDTO) ? attributes.get(MDLevelAttributes.SOLDTO) : "";
	}

	public String getShipTo()
	{
		return attributes.containsKey(MDLevelAttributes.SHIPTO) ? attributes.get(MDLevelAttributes.SHIPTO) : "";
	}
	
	/**
	 * Start and finish dates are saved before setProduct and written back after it, so they always
	 * survive. The SAP and rep item codes are written back only when they were non-null and
	 * non-empty; otherwise the values left by setProduct stay.
	 */
	public void repairProduct(Product product)
	{
		AuDate startDate = getStartDate();
		AuDate finishDate = getFinishDate();
		String originalSapCode = getSapCode();
		String originalRepItemCode = getRepItemCode();
		setProduct(product);
		setStartDate(startDate);
		setFinishDate(finishDate);
		if (!(originalRepItemCode == null || originalRepItemCode.equals("")))
			setRepItemCode(originalRepItemCode);
		if (originalSapCode != null && !originalSapCode.equals(""))
			setSapCode(originalSapCode);
	}
	
	/**
	 * Each accessor casts its argument to HistMDItem, so any other type throws ClassCastException,
	 * and returns the attribute text, empty when absent.
	 */
	public static final ObjectAccessor SALESORG_NAME_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((HistMDItem)bo).getSalesOrg(); 
		}
	};
	public static final ObjectAccessor DISTRCHANNEL_NAME_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((HistMDItem)bo).getDistrChannel(); 
		}
	};
	public static final ObjectAccessor PLANT_NAME_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((HistMDItem)bo).getPlant(); 
		}
	};
	public static final ObjectAccessor PRICELIST_NAME_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((HistMDItem)bo).getPriceList(); 
		}
	};
	public static final ObjectAccessor SOLDTO_NAME_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((HistMDItem)bo).getSoldTo(); 
		}
	};
	public static final ObjectAccessor SHIPTO_NAME_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((HistMDItem)bo).getShipTo(); 
		}
	};
	
	public int getProductId()
	{
		return productId;
	}


	public void setProductId(int productId)
	{
		this.productId = productId;
	}


	public AuDate getHandleDate()
	{
		return handleDate;
	}


	public void setHandleDate(AuDate handleDate)
	{
		this.handleDate = handleDate;
	}


	public int getCases()
	{
		return cases;
	}


	public void setCases(int cases)
	{
		this.cases = cases;
	}


	public int getLayers()
	{
		return layers;
	}


	public void setLayers(int layers)
	{
		this.layers = layers;
	}


	public int getPallets()
	{
		return pallets;
	}


	public void setPallets(int pallets)
	{
		this.pallets = pallets;
	}


	public int getUserAccountId()
	{
		return userAccountId;
	}


	public void setUserAccountId(int userAccountId)
	{
		this.userAccountId = userAccountId;
	}


	public String getUserName()
	{
		return userName;
	}


	public void setUserName(String userName)
	{
		this.userName = userName;
	}


	public MDItemType getItemType()
	{
		return itemType;
	}


	public void setItemType(MDItemType itemType)
	{
		this.itemType = itemType;
	}
	public String getLogin()
	{
		return login;
	}
	public void setLogin(String login)
	{
		this.login = login;
	}
	public Instant getChangeDate()
	{
		return changeDate;
	}
	public void setChangeDate(Instant changeDate)
	{
		this.changeDate = changeDate;
	}
}
