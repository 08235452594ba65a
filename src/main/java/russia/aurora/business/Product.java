package russia.aurora.business;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuWeight;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Продукт
 */
public class Product extends BasicItem
{

	// BEGIN BOL CARTRIDGE

	private boolean isFlavourEmitting; // FlavourEmitting Отдушки и ароматизаторы
																			// (признак отказа).
	private boolean isFlavourAbsorber; // FlavourAbsorber flavour absorber
	private int supplySegment = 0; // Сегмент поставок

	protected Double caseVolume = 0.0; // объём ящика

	// END BOL CARTRIDGE

	private String sapCode; // SapCode символьный (!) код Sap
	private String repItemCode = ""; // Представительская номенклатура
	private String priceRefMat = ""; // tag PriceRefMat
	private String productName = ""; // ProductName русское название
	private String internationalName = ""; // InternationalName международное название
	private String nationalName = ""; // NationalName Нетранслитерируемое название (например польское, если
										// русское или английское)
	private AuWeight palletWeight = new AuWeight(0.0); // PalletWeight вес паллеты
	private Integer layerPerPallet = 0; // LayerPerPallet шт. слоев на паллету
	private Integer casePerPallet = 0; // CasePerPallet кор\пал между полем CasePerPallet и значением "1" контрола
																			// ограничения (BlockPallets).
	private Integer casePerLayer = 0; // CasePerLayer кор\слой между полем CasePerLayer и значением "1" контрола
																		// ограничения (BlockLayers).
	private Integer piecePerCase = 0; // PiecePerCase шт. между полем PiecePerCase и значением "1" контрола
																		// ограничения (BlockCases).
	private Integer showboxPerCase = 0; // ShowboxPerCase шт. палочек в шоубоксе
	private AuWeight weightNetto = new AuWeight(0.0); // WeightNetto Вес нетто единицы упаковки кг
	private AuWeight weightBrutto = new AuWeight(0.0); // WeightBrutto Вес брутто единицы упаковки кг
	private AuDate startDate = new AuDate(""); // StartDate дата начала продаж
	private AuDate finishDate = new AuDate(""); // FinishDate дата окончания продаж
	private boolean isActive = true; // признак активности

	// сериализованное представление значения null
	private static final String NULL_STRING = "null";

	private OID replacementGroupId; // замещающая группа продуктов
	private Integer divisionId = 0; // ID подразделения, к которому отнесен продукт

	protected boolean blocked = false; // признак блокировки (бл-блокирован)
	protected boolean newProduct = false; // признак нового продукта (нов-новый)
	protected boolean blockedOrderCases = false; // блокировка изменения заказа в ящиках
	protected boolean blockedOrderPallets = false; // блокировка изменения заказа в паллетах
	protected boolean blockedOrderLayers = false; // блокировка изменения заказа в слоях

	private int priority = 0; // приоритет СК
	private AuDate recency = new AuDate(""); // дата актуальности СК

	private String eanCode;

	public int getPriority()
	{
		return priority;
	}
	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public AuDate getRecency()
	{
		return recency;
	}
	public void setRecency(AuDate recency)
	{
		this.recency = recency;
	}

	/**
	 * Проверка приоритета СК текущего над переданным по точкам посылки
	 * @param product СК для сравнения
	 * @return текущая СК имеет приоритет
	 */
	public boolean isOverride(Product product)
	{
		// Codes are compared by their text, and a null code matches nothing. The override applies
		// only if the codes match and this product ranks higher. A smaller priority number wins,
		// and on a tie the later recency wins.
		String xREPitemCode = repItemCode;
		String xEXTitemCode = product.getRepItemCode();
		String yREPitemCode = sapCode;
		String yEXTitemCode = product.getSapCode();

		return ((xREPitemCode != null && (xREPitemCode.equals(xEXTitemCode)
					|| xREPitemCode.equals(yEXTitemCode))
					|| yREPitemCode != null && yREPitemCode.equals(xEXTitemCode))
			&& (priority < product.getPriority()
					|| priority == product.getPriority() && recency.later(product.getRecency())));
	}

	// конструктор
	public Product()
	{
		// ничего
	}

	// конструктор
	public Product(OID productId)
	{
		// Delegates with empty name and SAP code. Both setters fire a change event.
		this(productId, "", "");
	}

	// конструктор
	public Product(OID productId, String productName, String sapCode)
	{
		super(productId);
		setName(productName);
		setSapCode(sapCode);
	}

	// установка свойств продукта
	public void setProduct(Product product)
	{
		// Notifications are switched off so the bulk copy does not fire one change event per
		// setter. They are switched back on at the end. If a setter throws before that, they stay
		// off.
		setFireOnChange(false);
		setSapCode(product.getSapCode());
		setRepItemCode(product.getRepItemCode());
		setPriceRefMat(product.getPriceRefMat());
		setName(product.getName());
		setInternationalName(product.getInternationalName());
		setNationalName(product.getNationalName());
		setGroupId(product.getGroupId());
		setReplacementGroupId(product.getReplacementGroupId());
		setStartDate(product.getStartDate());
		setFinishDate(product.getFinishDate());
		setIsActive(product.isActive());
		setCasePerPallet(product.getCasePerPallet());
		setCasePerLayer(product.getCasePerLayer());
		setLayerPerPallet(product.getLayerPerPallet());
		setPiecePerCase(product.getPiecePerCase());
		setShowboxPerCase(product.getShowboxPerCase());
		setPalletWeight(product.getPalletWeight());
		setWeightBrutto(product.getWeightBrutto());
		setWeightNetto(product.getWeightNetto());
		setDivisionId(product.getDivisionId());
		setEanCode(product.getEanCode());

		// * BEGIN BOL CARTRIDGE * //
		setCaseVolume(product.getCaseVolume());
		// The two flags are read from the source's fields directly, not through its getters.
		setFlavourAbsorber(product.isFlavourAbsorber);
		setFlavourEmitting(product.isFlavourEmitting);
		setSupplySegment(product.getSupplySegment());

		// * END BOL CARTRIDGE * //

		setFireOnChange(true);
	}

	// * CODE * //

	// установка кода SAP
	@Override
	public void setSapCode(String code)
	{
		sapCode = code;
		fireBOChanged();
	}

	// получение кода Sap
	@Override
	public String getSapCode()
	{
		return sapCode;
	}

	// * GROUP ID * //
	public void setGroupId(int id)
	{
		// Wraps the int as an OID and goes through the overriding setter, so a change event fires.
		setGroupId(new OID(Integer.valueOf(id)));
	}

	// установка ID основной группы
	@Override
	public void setGroupId(OID groupId)
	{
		super.setGroupId(groupId);
		fireBOChanged();
	}

	// * NAME * //
	// установка основного русского названия
	@Override
	public void setName(String name)
	{
		productName = name;
		fireBOChanged();
	}

	// расшифровка основного русского названия
	@Override
	public String getName()
	{
		return productName;
	}

	// установка международного названия
	public void setInternationalName(String name)
	{
		internationalName = name;
		fireBOChanged();
	}

	// получение международного названия
	public String getInternationalName()
	{
		return internationalName;
	}

	// установка нетранслитерируемого названия
	public void setNationalName(String name)
	{
		nationalName = name;
		fireBOChanged();
	}

	// получение нетранслитерируемого названия
	public String getNationalName()
	{
		return nationalName;
	}

	// * PALLET WEIGHT * //

	// установка веса паллеты
	public void setPalletWeight(double weight)
	{
		setPalletWeight(new AuWeight(weight));
	}

	// установка веса паллеты
	public void setPalletWeight(Double weight)
	{
		setPalletWeight(new AuWeight(weight));
	}

	// установка веса паллеты
	public void setPalletWeight(AuWeight weight)
	{
		palletWeight = weight;
		fireBOChanged();
	}

	// получение веса паллеты
	public AuWeight getPalletWeight()
	{
		return palletWeight;
	}

	// * LAYER PER PALLET * //

	// установка количества слоев на паллете
	public void setLayerPerPallet(int layer)
	{
		setLayerPerPallet(new Integer(layer));
	}

	// установка количества слоев на паллете
	public void setLayerPerPallet(Integer layer)
	{
		layerPerPallet = layer;
		fireBOChanged();
	}

	// получение количество слоев на паллете
	public Integer getLayerPerPallet()
	{
		return layerPerPallet;
	}

	// * CASE PER PALLET * //

	// установка количества ящиков на паллете
	public void setCasePerPallet(int cases)
	{
		setCasePerPallet(new Integer(cases));
	}

	// установка количества ящиков на паллете
	public void setCasePerPallet(Integer cases)
	{
		casePerPallet = cases;
		fireBOChanged();
	}

	// получение количества ящиков на паллете
	public Integer getCasePerPallet()
	{
		return casePerPallet;
	}

	// * CASE PER LAYER * //

	// установка количества ящиков на слое
	public void setCasePerLayer(int cases)
	{
		setCasePerLayer(new Integer(cases));
	}

	// установка количества ящиков на слое
	public void setCasePerLayer(Integer cases)
	{
		casePerLayer = cases;
		fireBOChanged();
	}

	// получение количества ящиков на слое
	public Integer getCasePerLayer()
	{
		return casePerLayer;
	}

	// * PIECE PER CASE * //

	// установка количества упаковок в ящике
	public void setPiecePerCase(int piece)
	{
		setPiecePerCase(new Integer(piece));
	}

	// установка количества упаковок в ящике
	public void setPiecePerCase(Integer piece)
	{
		piecePerCase = piece;
		fireBOChanged();
	}

	// получение количества упаковок в ящике
	public Integer getPiecePerCase()
	{
		return piecePerCase;
	}

	// установка количества палочек в шоубоксе
	public void setShowboxPerCase(int showbox)
	{
		setShowboxPerCase(new Integer(showbox));
	}

	// установка количества палочек в шоубоксе
	public void setShowboxPerCase(Integer showbox)
	{
		showboxPerCase = showbox;
		fireBOChanged();
	}

	// получение количества палочек в шоубоксе
	public Integer getShowboxPerCase()
	{
		return showboxPerCase;
	}

	// * WEIGHT_NETTO * //

	// установка веса нетто единицы продукта
	public void setWeightNetto(double weight)
	{
		setWeightNetto(new AuWeight(weight));
	}

	// установка веса нетто единицы продукта
	public void setWeightNetto(Double weight)
	{
		setWeightNetto(new AuWeight(weight));
	}

	// установка веса нетто единицы продукта
	public void setWeightNetto(AuWeight weight)
	{
		weightNetto = weight;
		fireBOChanged();
	}

	// получение веса нетто единицы продукта
	public AuWeight getWeightNetto()
	{
		return weightNetto;
	}

	// * WEIGHT_BRUTTO * //

	// установка веса брутто единицы продукта
	public void setWeightBrutto(double weight)
	{
		setWeightBrutto(new AuWeight(weight));
	}

	// установка веса брутто единицы продукта
	public void setWeightBrutto(Double weight)
	{
		setWeightBrutto(new AuWeight(weight));
	}

	// установка веса брутто единицы продукта
	public void setWeightBrutto(AuWeight weight)
	{
		weightBrutto = weight;
		fireBOChanged();
	}

	// получение веса брутто единицы продукта
	public AuWeight getWeightBrutto()
	{
		return weightBrutto;
	}

	// установка даты начала продаж
	public void setStartDate(AuDate date)
	{
		startDate = date;
		fireBOChanged();
	}

	// получение даты начала продаж
	public AuDate getStartDate()
	{
		return startDate;
	}

	// установка даты окончания продаж
	public void setFinishDate(AuDate date)
	{
		finishDate = date;
		fireBOChanged();
	}

	// получение даты окончания продаж
	public AuDate getFinishDate()
	{
		return finishDate;
	}

	// установка признака активности
	public void setIsActive(boolean active)
	{
		isActive = active;
		fireBOChanged();
	}

	// проверка поля признака активности
	public boolean isActive()
	{
		return isActive;
	}

	// проверка поля признака активности
	public boolean getIsActive()
	{
		return isActive;
	}

	/**
	 * Позиция блокирована
	 * @return boolean
	 */
	public boolean isBlocked()
	{
		return blocked;
	}

	/**
	 * Позиция блокирована
	 * @return boolean
	 */
	public Boolean getBlocked()
	{
		return blocked;
	}

	/**
	 * Устанавливает позицию блокирована
	 * @param blocked boolean
	 */
	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
		fireBOChanged();
	}

	/**
	 * Изменение заказа в ящиках заблокировано
	 * @return boolean
	 */
	public boolean isBlockedOrderCases()
	{
		return blockedOrderCases;
	}

	/**
	 * Изменение заказа в слоях заблокировано
	 * @return boolean
	 */
	public boolean isBlockedOrderLayers()
	{
		return blockedOrderLayers;
	}

	/**
	 * Изменение заказа в паллетах заблокировано
	 * @return boolean
	 */
	public boolean isBlockedOrderPallets()
	{
		return blockedOrderPallets;
	}

	/**
	 * Установка признака блокировки в ящиках
	 * @param canChangeCases признак блокировки
	 */
	public void setBlockedOrderCases(boolean canChangeCases)
	{
		this.blockedOrderCases = canChangeCases;
		fireBOChanged();
	}

	/**
	 * Установка признака блокировки в слоях
	 * @param canChangeLayers признак блокировки
	 */
	public void setBlockedOrderLayers(boolean canChangeLayers)
	{
		this.blockedOrderLayers = canChangeLayers;
		fireBOChanged();
	}

	/**
	 * Установка признака блокировки в паллетах
	 * @param canChangePallets признак блокировки
	 */
	public void setBlockedOrderPallets(boolean canChangePallets)
	{
		this.blockedOrderPallets = canChangePallets;
		fireBOChanged();
	}

	/**
	 * Является поглотителем отдушек
	 * @return boolean
	 */
	public boolean isFlavourAbsorber()
	{
		return isFlavourAbsorber;
	}

	/**
	 * Установка признака поглотителя отдушек
	 * @param flavourAbsorber признак
	 */
	public void setFlavourAbsorber(boolean flavourAbsorber)
	{
		isFlavourAbsorber = flavourAbsorber;
	}

	/**
	 * получение признака "Отдушки и ароматизаторы Отказ"
	 */
	public boolean isFlavourEmitting()
	{
		return isFlavourEmitting;
	}

	/**
	 * установка признака "Отдушки и ароматизаторы Отказ"
	 */
	public void setFlavourEmitting(boolean flavourEmitting)
	{
		isFlavourEmitting = flavourEmitting;
	}

	/**
	 * Сегмент поставок
	 */
	public int getSupplySegment()
	{
		return supplySegment;
	}

	/**
	 * Установка признака сегмента поставок
	 */
	public void setSupplySegment(int supplySegment)
	{
		this.supplySegment = supplySegment;
	}

	@Override
	public boolean isEmpty()
	{
		// A product always reports itself as non-empty, whatever its fields hold.
		return false;
	}

	public void readExternal(ObjectInput in)
		throws
		IOException, ClassNotFoundException
	{
		// Fields are read in exactly the order writeExternal writes them. Adding, removing or
		// reordering a field means changing both methods together, or every later field reads the
		// wrong bytes.
		setOid(new OID(Integer.valueOf(in.readInt())));
		setChanged(in.readBoolean());
		// sapCode, repItemCode, eanCode and priceRefMat go through the null-aware readUTF, so they
		// can come back null. The three names use the plain stream method and are never null after
		// reading.
		sapCode = readUTF(in);

		// groupId
		int iGroupId = in.readInt();

		// -1 is the marker writeExternal uses for a missing group.
		if (iGroupId == -1)
		{
			// Calls the parent setter directly, so no change event fires while deserializing.
			super.setGroupId(null);
		} else
		{
			super.setGroupId(new OID(Integer.valueOf(iGroupId)));
		}

		// остальные
		productName = in.readUTF();
		internationalName = in.readUTF();
		nationalName = in.readUTF();
		palletWeight = new AuWeight(in.readDouble());
		layerPerPallet = in.readInt();
		casePerPallet = in.readInt();
		casePerLayer = in.readInt();
		piecePerCase = in.readInt();
		showboxPerCase = in.readInt();

		int repGroupId = in.readInt();

		// writeExternal writes -1 for a null replacement group. Only a positive id is restored, so
		// for 0 or below the field keeps whatever value it already had.
		if (repGroupId > 0)
		{
			replacementGroupId = new OID(Integer.valueOf(repGroupId));
		}

		weightNetto = new AuWeight(in.readDouble());
		weightBrutto = new AuWeight(in.readDouble());
		startDate = new AuDate(in.readUTF());
		finishDate = new AuDate(in.readUTF());
		isActive = in.readBoolean();

		repItemCode = readUTF(in);
		eanCode = readUTF(in);
		divisionId = in.readInt();

		// Begin bol cartridge
		caseVolume = in.readDouble();

		isFlavourAbsorber = in.readBoolean();
		isFlavourEmitting = in.readBoolean();
		supplySegment = in.readInt();
		priceRefMat = readUTF(in);

		// End bol cartridge
	}

	public void writeExternal(ObjectOutput out)
		throws
		IOException
	{
		// getOid() must be non-null here, or writing fails.
		out.writeInt(getOid().toInt());
		out.writeBoolean(isChanged());

		// Codes that may be null use the null-aware writeUTF. productName, internationalName and
		// nationalName go straight to out.writeUTF, so they must be non-null before serializing.
		writeUTF(out, sapCode);
		// groupId
		if (getGroupId() != null)
		{
			out.writeInt(getGroupId().toInt());
		}
		else
		{
			out.writeInt(-1);
		}
		// остальные
		out.writeUTF(productName);
		out.writeUTF(internationalName);
		out.writeUTF(nationalName);
		out.writeDouble(palletWeight.doubleValue());
		out.writeInt(layerPerPallet);
		out.writeInt(casePerPallet);
		out.writeInt(casePerLayer);
		out.writeInt(piecePerCase);
		out.writeInt(showboxPerCase);
		// -1 here is turned back into "no replacement group" by the positive-id check in
		// readExternal.
		out.writeInt(replacementGroupId == null ? -1 : replacementGroupId.toInt());
		out.writeDouble(weightNetto.doubleValue());
		out.writeDouble(weightBrutto.doubleValue());
		// Dates travel as their toString() text and are rebuilt with the AuDate(String)
		// constructor, so that text must parse back.
		out.writeUTF(startDate.toString());
		out.writeUTF(finishDate.toString());
		out.writeBoolean(isActive);

		writeUTF(out, repItemCode);
		writeUTF(out, eanCode);
		out.writeInt(divisionId);

		// Begin BOL Cartridge
		out.writeDouble(caseVolume);
		out.writeBoolean(isFlavourAbsorber);
		out.writeBoolean(isFlavourEmitting);
		out.writeInt(supplySegment);
		writeUTF(out, priceRefMat);
		// End BOL Cartridge
	}

	/**
	 * null is stored as the literal "null". A real code equal to "null" therefore reads back as
	 * null.
	 */
	public void writeUTF(ObjectOutput out, String s)
		throws
		IOException
	{
		if (s != null)
		{
			out.writeUTF(s);
		} else
		{
			out.writeUTF(NULL_STRING); // null
		}
	}

	public String readUTF(ObjectInput in)
		throws
		IOException
	{
		String s = in.readUTF();

		if (s.equals(NULL_STRING))
		{
			s = null;
		}
		return s;
	}

	public Integer getDivisionId()
	{
		return divisionId;
	}

	public String getFlavourAbsorber()
	{

		// Exported as a two-character flag: "01" when set, "00" when not.
		return isFlavourAbsorber ? "01" : "00";
	}

	public String getFlavourEmitter()
	{
		return isFlavourEmitting ? "01" : "00";
	}

	public void setDivisionId(int id)
	{
		divisionId = id;
	}


	public OID getReplacementGroupId()
	{
		return replacementGroupId;
	}

	public void setReplacementGroupId(OID oid)
	{
		replacementGroupId = oid;
	}

	public String getRepItemCode()
	{
		// A null code is returned as "", so callers never get null from here. getPriceRefMat does
		// the same.
		return repItemCode == null ? "" : repItemCode;
	}

	public void setRepItemCode(String repItemCode)
	{
		this.repItemCode = repItemCode;
		fireBOChanged();
	}

	public String getPriceRefMat()
	{
		return priceRefMat == null ? "" : priceRefMat;
	}

	public void setPriceRefMat(String priceRefMat)
	{
		this.priceRefMat = priceRefMat;
	}

	public Double getCaseVolume()
	{
		return caseVolume;
	}

	public void setCaseVolume(Double caseVolume)
	{
		this.caseVolume = caseVolume;
	}

	/**
	 * ObjectAccessor для метода {@link #getPriceRefMat()}
	 */
	public static final ObjectAccessor PriceRefMat_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getPriceRefMat();
		}
		
		public void setValue(Object bo, Object value)
		throws Exception {
			((Product)bo).setPriceRefMat((String)value);
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getSapCode()}
	 */
	public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getSapCode();
		}

		public void setValue(Object bo, Object value)
		throws Exception
		{
			((Product)bo).setSapCode((String)value);
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getName()}
	 */
	public static final ObjectAccessor Name_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getName();
		}

		public void setValue(Object bo, Object value)
		throws Exception
		{
			((Product)bo).setName((String)value);
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getNationalName()}
	 */
	public static final ObjectAccessor NationalName_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getNationalName();
		}

		public void setValue(Object bo, Object value)
		throws Exception
		{
			((Product)bo).setNationalName((String)value);
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getInternationalName()}
	 */
	public static final ObjectAccessor InternationalName_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getInternationalName();
		}

		public void setValue(Object bo, Object value)
		throws Exception
		{
			((Product)bo).setInternationalName((String)value);
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getWeightBrutto()}
	 */
	public static final ObjectAccessor WeightBrutto_OA = new ObjectAccessor()
	{
		// Only getValue is overridden for weight and the three packing counts.
		public Object getValue(Object bo)
		{
			return ((Product)bo).getWeightBrutto();
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getCasePerPallet()}
	 */
	public static final ObjectAccessor CasePerPallet_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getCasePerPallet();
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getCasePerLayer()}
	 */
	public static final ObjectAccessor CasePerLayer_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getCasePerLayer();
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getLayerPerPallet()}
	 */
	public static final ObjectAccessor LayerPerPallet_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getLayerPerPallet();
		}

	};

	/**
	 * ObjectAccessor для метода {@link #getRepItemCode()}
	 */
	public static final ObjectAccessor RepItemCode_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getRepItemCode();
		}

		public void setValue(Object bo, Object value)
		throws Exception
		{
			((Product)bo).setRepItemCode((String)value);
		}

	};

	/**
	 * ObjectAccessor для метода {@link #isBlockedOrderCases()}
	 */
	public static final ObjectAccessor CasesBlock_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).isBlockedOrderCases();
		}

		// The value must be a non-null Boolean, or the cast and unboxing throw.
		public void setValue(Object bo, Object value)
		{
			((Product)bo).setBlockedOrderCases(((Boolean)value).booleanValue());
		}

	};

	/**
	 * ObjectAccessor для метода {@link #isBlockedOrderLayers()}
	 */
	public static final ObjectAccessor LayersBlock_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).isBlockedOrderLayers();
		}

		public void setValue(Object bo, Object value)
		{
			((Product)bo).setBlockedOrderLayers(((Boolean)value).booleanValue());
		}

	};

	/**
	 * ObjectAccessor для метода {@link #isBlockedOrderPallets()}
	 */
	public static final ObjectAccessor PalletsBlock_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).isBlockedOrderPallets();
		}

		public void setValue(Object bo, Object value)
		{
			((Product)bo).setBlockedOrderPallets(((Boolean)value).booleanValue());
		}

	};

	public String getEanCode()
	{
		// Unlike getRepItemCode, this can return null.
		return eanCode;
	}

	public void setEanCode(String eanCode)
	{
		this.eanCode = eanCode;
		fireBOChanged();
	}

	public static final ObjectAccessor EanCode_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Product)bo).getEanCode();
		}

		public void setValue(Object bo, Object value)
		throws Exception
		{
			((Product)bo).setEanCode((String)value);
		}
	};
}
