/*
 * Holds one product line of a claim: the case count from the documents, the count fit for sale,
 * and three ClaimItemBlock objects for missing, damaged and superfluous cases. Replacing a block
 * through its setter recomputes the for-sale count from the documented count and the three block
 * counts. The totals, the checks and the price are derived from those values on each call.
 * Listeners added to the item are also attached to its current blocks. Static ObjectAccessor
 * fields give generic code read and write access by property, with total cases and total price
 * exposed for reading only.
 */
package compass.aurora.business.claims;

import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.Product;
import compass.aurora.business.Verifiable;
import compass.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

public class ClaimItem extends PriceBasedItem implements Verifiable
{

    /**
     * Number of cases according to the documents; calculate, isCorrect and getTotalCases unbox it,
     * so a null value throws NullPointerException there.
     */
    private Integer documentationCasesCount = 0;

    private AuDoubleCounter forSaleCasesCount = new AuDoubleCounter(0.0);

    /**
     * Each block is created with its type constant and a back reference to this item, which the
     * block uses to turn boxes and pieces into cases.
     */
    private ClaimItemBlock missing = new ClaimItemBlock(ClaimItemBlock.MISSED, this);
    private ClaimItemBlock damaged = new ClaimItemBlock(ClaimItemBlock.DAMAGED, this);
    private ClaimItemBlock superfluous = new ClaimItemBlock(ClaimItemBlock.SUP, this);
    private String balingTapeState = "";
    private String comment = "";

    private OID productId;
    private OID claimId;

    public ClaimItem()
    {
    }


    public ClaimItem(OID productId)
    {
        super(productId);
    }

    public ClaimItem(Product product)
    {
        super(product);
    }


    public ClaimItem(Product product, double price, double vat)
    {
        super(product, price, vat);
    }

    public ClaimItem(Product product, Double price, Double vat)
    {
        super(product, price, vat);
    }

    public ClaimItem(Product product, AuMoney price, AuPercent vat)
    {
        super(product, price, vat);
    }

    /**
     * A null set through the setter is read back as an empty string; getComment does the same.
     */
    public String getBalingTapeState()
    {
        return balingTapeState == null ? "" : balingTapeState;
    }

    public String getComment()
    {
        return comment == null ? "" : comment;
    }

    public ClaimItemBlock getDamaged()
    {
        return damaged;
    }

    public Integer getDocumentationCasesCount()
    {
        return documentationCasesCount;
    }

    public AuDoubleCounter getForSaleCasesCount()
    {
        return forSaleCasesCount;
    }

    public ClaimItemBlock getMissing()
    {
        return missing;
    }

    public ClaimItemBlock getSuperfluous()
    {
        return superfluous;
    }

    public void setBalingTapeState(String balingTapeState)
    {
        this.balingTapeState = balingTapeState;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /**
     * Replacing a block recomputes forSaleCasesCount through calculate, as do setMissing and
     * setSuperfluous; setDocumentationCasesCount and addItemBlock leave it as it was.
     */
    public void setDamaged(ClaimItemBlock damaged)
    {
        this.damaged = damaged;
        calculate();
    }

    public void setDocumentationCasesCount(Integer documentationCasesCount)
    {
        this.documentationCasesCount = documentationCasesCount;
    }

    /**
     * Stores the value as given; calculate overwrites it on the next block replacement.
     */
    public void setForSaleCasesCount(AuDoubleCounter forSaleCasesCount)
    {
        this.forSaleCasesCount = forSaleCasesCount;
    }

    public void setMissing(ClaimItemBlock missing)
    {
        this.missing = missing;
        calculate();
    }

    public void setSuperfluous(ClaimItemBlock superfluous)
    {
        this.superfluous = superfluous;
        calculate();
    }

    public OID getClaimId()
    {
        return claimId;
    }

    public OID getProductId()
    {
        return productId;
    }

    public void setClaimId(OID claimId)
    {
        this.claimId = claimId;
    }

    public void setProductId(OID productId)
    {
        this.productId = productId;
    }


    /**
     * Итоговое количество коробок к возврату
     */
    public AuDoubleCounter getTotalCases()
    {
        // Cases to return are the documented count minus the for-sale count, e.g. 10 documented
        // and 7.5 for sale give 2.5.
        return new AuDoubleCounter(getDocumentationCasesCount() - getForSaleCasesCount().doubleValue());
    }

    public AuMoney getTotalPrice()
    {
        // Unit price from PriceBasedItem times getTotalCases, e.g. price 4.00 and 2.5 cases give
        // 10.00.
        return new AuMoney(getPrice().doubleValue() * getTotalCases().doubleValue());
    }

    public void addBOListener(BOListener boListener)
    {
        // The listener is attached to the block objects held now; a block swapped in later by a
        // setter or addItemBlock does not get it from here.
        super.addBOListener(boListener);
        missing.addBOListener(boListener);
        damaged.addBOListener(boListener);
        superfluous.addBOListener(boListener);
    }

    public void addItemBlock(ClaimItemBlock block)
    {
        // The block's type decides which slot it replaces; an unknown type is ignored and a null
        // type throws NullPointerException on unboxing. The for-sale count is not recomputed here.
        switch (block.getBlockTypeId())
        {
            case ClaimItemBlock.MISSED:
                missing = block;
                break;
            case ClaimItemBlock.DAMAGED:
                damaged = block;
                break;
            case ClaimItemBlock.SUP:
                superfluous = block;
                break;
        }
    }

    public ClaimItemBlock getItemBlock(OID groupId)
    {
        // The OID's integer value is matched against the block type constants; any other value
        // returns null.
        int testVal = groupId.toInt();
        switch (testVal)
        {
            case ClaimItemBlock.MISSED:
                return missing;
            case ClaimItemBlock.DAMAGED:
                return damaged;
            case ClaimItemBlock.SUP:
                return superfluous;
        }
        return null;
    }

    /**
     * Проверка фактическоно наличия излишка
     */
    public boolean isSuperfluous()
    {
        boolean ret = false;
        // A block counts as present when its cases count is at least 0.005 away from zero, so tiny
        // remainders are ignored and negative counts count by their size.
        double superfl = superfluous.getCasesCount().doubleValue(true);
        if (Math.abs(superfl) >= 0.005)
            ret = true;
        return ret;
    }

    /**
     * Проверка фактическоно наличия повреждения
     */
    public boolean isDamaged()
    {
        boolean ret = false;
        // Same 0.005 threshold as isSuperfluous.
        double damag = damaged.getCasesCount().doubleValue(true);
        if (Math.abs(damag) >= 0.005)
            ret = true;
        return ret;
    }

    /**
     * Проверка фактическоно наличия недостачи
     */
    public boolean isMissing()
    {
        boolean ret = false;
        // Same 0.005 threshold as isSuperfluous.
        double missed = missing.getCasesCount().doubleValue(true);
        if (Math.abs(missed) >= 0.005)
            ret = true;
        return ret;
    }

    public boolean isCorrect()
    {
        double docCases = getDocumentationCasesCount().doubleValue();
        double forSaleCases = getForSaleCasesCount().doubleValue(true);
        double missed = missing.getCasesCount().doubleValue(true);
        double damag = damaged.getCasesCount().doubleValue(true);
        double superfl = superfluous.getCasesCount().doubleValue(true);
        // Any negative block count makes the item incorrect at once.
        if (missed < 0 || damag < 0 || superfl < 0)
        {
            return false;
        }
        // The counts must balance: documented minus for sale plus superfluous minus damaged and
        // missing. With 10 documented, 2 damaged, 1 missing and 0.5 superfluous, calculate sets
        // 7.5 for sale, and 10 - 7.5 + 0.5 - 3 = 0, within the 0.025 tolerance.
        double checkSum = docCases - forSaleCases + superfl - (damag + missed);
        return Math.abs(checkSum) < 0.025;
    }

    public boolean isClaimed()
    {
        // Unlike the is-methods, only strictly positive counts mark the item as claimed, read with
        // doubleValue without the flag.
        return (missing.getCasesCount().doubleValue() > 0
                || superfluous.getCasesCount().doubleValue() > 0
                || damaged.getCasesCount().doubleValue() > 0);
    }

    public int hashCode()
    {
        // Hash comes from the object id, and is 0 while no id is assigned.
        return getOid() != null ? getOid().toInt() : 0;
    }

    public boolean equals(Object obj)
    {
        // Items are equal when the for-sale counter, the three blocks, baling tape state and
        // comment match through Util.compareObjects; the documented count, ids and price are not
        // compared here.
        if (obj instanceof ClaimItem)
        {
            ClaimItem claimItem = (ClaimItem) obj;
            if (!Util.compareObjects(forSaleCasesCount, claimItem.getForSaleCasesCount()))
                return false;
            if (!Util.compareObjects(damaged, claimItem.getDamaged()))
                return false;
            if (!Util.compareObjects(missing, claimItem.getMissing()))
                return false;
            if (!Util.compareObjects(superfluous, claimItem.getSuperfluous()))
                return false;
            if (!Util.compareObjects(balingTapeState, claimItem.getBalingTapeState()))
                return false;
            return Util.compareObjects(comment, claimItem.getComment());
        } else
        {
            return false;
        }
    }

    private void calculate()
    {
        double docCases = getDocumentationCasesCount().doubleValue();
        double forSaleCases = getForSaleCasesCount().doubleValue(true);
        double missed = missing.getCasesCount().doubleValue(true);
        double damag = damaged.getCasesCount().doubleValue(true);
        double superfl = superfluous.getCasesCount().doubleValue(true);
        // For-sale cases = documented - damaged - missing + superfluous, e.g. 10 - 2 - 1 + 0.5 =
        // 7.5; the value is replaced rather than adjusted, so the previous for-sale count has no
        // effect.
        forSaleCases = docCases - damag - missed + superfl;
        setForSaleCasesCount(new AuDoubleCounter(forSaleCases));
    }

    /**
     * The accessors cast the object to ClaimItem and the value to the property type, so a wrong
     * type raises ClassCastException; setting a block through them runs its setter's
     * recalculation.
     */
    public static final ObjectAccessor DocumentationCasesCount_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getDocumentationCasesCount();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setDocumentationCasesCount((Integer) value);
        }

    };
    public static final ObjectAccessor ForSaleCasesCount_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getForSaleCasesCount();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setForSaleCasesCount((AuDoubleCounter) value);
        }

    };
    public static final ObjectAccessor Damaged_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getDamaged();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setDamaged((ClaimItemBlock) value);
        }

    };
    public static final ObjectAccessor Missing_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getMissing();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setMissing((ClaimItemBlock) value);
        }

    };
    public static final ObjectAccessor Superfluous_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getSuperfluous();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setSuperfluous((ClaimItemBlock) value);
        }

    };
    public static final ObjectAccessor BalingTapeState_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getBalingTapeState();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setBalingTapeState((String) value);
        }

    };
    public static final ObjectAccessor Comment_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getComment();
        }


        public void setValue(Object bo, Object value) throws Exception
        {
            ((ClaimItem) bo).setComment((String) value);
        }

    };

    /**
     * Derived values: only getValue is defined, and it computes the total on each read.
     */
    public static final ObjectAccessor TotalCases_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getTotalCases();
        }

    };
    public static final ObjectAccessor TotalPrice_OA =
    new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ClaimItem) bo).getTotalPrice();
        }
    };

}
