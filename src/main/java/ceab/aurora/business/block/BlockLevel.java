package ceab.aurora.business.block;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.Comparator;

/**
 * <p>Title: BlockLevel</p>
 * <p>Description: Список блоков цен на уровне parentObject
 *    если parentObjectId = null, тогда списков содержит те блоки,
 *    которые получены не из БД. Пример -- при их создании.
 * </p>
 */

public class BlockLevel extends BusinessObjectList {
   /** Уровень блоков розничных цен (plantGroup_priceList - articleGroup_roundingRule) */
   public static final int LEVEL_PlantGroup = 1;

   /** Уровень блоков цен на продукты (plantGroup_priceList_plantProduct - articleGroup_roundingRule_plantArticle) */
   public static final int LEVEL_PlantProduct = 2;

   /** Уровень блоков цен на уровне прайс-листа (plantGroup_priceList_plantProduct_pricelist - articleGroup_roundingRule_plantArticle_pricelist) */
   public static final int LEVEL_PricelistProduct = 3;

   /** Уровень блоков цен на уровне дистрибьютора (plantGroup_priceList_plantProduct_pricelist_distributor - articleGroup_roundingRule_plantArticle_pricelist_distributor) */
   public static final int LEVEL_DistributorProduct = 4;

   private OID parentObjectId;
   private int level;

   /**
    * The level is validated first, so an unknown level throws before the parent is set.
    */
   public BlockLevel(OID parentObjectId, int level) {
      this(level);
      setParentObjectId(parentObjectId);
   }
   public BlockLevel(int level) {
      setLevel(level);
   }


   /**
    * Builds a new level with the same parent and level that keeps only the blocks for objectId.
    * Any block with a null object id makes this throw.
    */
   public BlockLevel createSimpleLevel(OID objectId) {
//      objectId -- OID_product, OID_customer OID_category
      BlockLevel level = new BlockLevel(getParentObjectId(), getLevel());
      for (int i=0; i<size(); ++i) {
          if ((((Block)get(i)).getObjectId()).equals(objectId))
              level.add(get(i));
      }
      return level;
   }


   public OID getParentObjectId() {
       return parentObjectId;
   }

   public void setParentObjectId(OID parentObjectId) {
       this.parentObjectId = parentObjectId;
   }

   // Блок в зависимости от типа
   public Block getBlock(int blockType, OID objectId) {
       // Returns the first block matching both type and object; null if none.
       for (Object o : this)
           if (((Block) o).getBlockType() == blockType && ((Block) o).getObjectId().equals(objectId)) return (Block) o;
       return null;
   }

   // Блок в зависимости от бизнес-ключа
   public Block getBlock(Block tempBlock, Comparator comp) {
       // The list must already be sorted by the same comparator, otherwise the binary search
       // result is undefined. Null is returned when no block matches.
       int ind = Collections.binarySearch(this, tempBlock, comp);
       return ind >=0 ? (Block)get(ind) : null;
   }

   // Блок в зависимости от типа
   public Block getBlock(int blockType) {
       // Returns the first block of that type regardless of object; null if none.
       for (Object o : this)
           if (((Block) o).getBlockType() == blockType) return (Block) o;
       return null;
   }

   public int getLevel () {
       return level;
   }

   /**
    * Only levels 1 through 4 are accepted.
    */
   public void setLevel(int level) {
       switch(level) {
           case LEVEL_PlantGroup:
           case LEVEL_PlantProduct:
           case LEVEL_PricelistProduct:
           case LEVEL_DistributorProduct: this.level = level; break;
           default: throw new IllegalArgumentException("Unknown level <"+level+">");
       }
   }

   /**
    * Получить код верхнего уровня блока.
    * Если нижний уровень 1, то выбросится исключение (у уровня 1 нет родительского)
    */
   public static int upperLevel(int level) {
       // For example, level 4 (distributor) gives 3 (pricelist), and 2 gives 1.
       switch(level) {
           case LEVEL_PlantGroup: throw new IllegalArgumentException("No upper level for <"+ level +">");
           case LEVEL_PlantProduct:        return LEVEL_PlantGroup;
           case LEVEL_PricelistProduct:    return LEVEL_PlantProduct;
           case LEVEL_DistributorProduct:  return LEVEL_PricelistProduct;
           default: throw new IllegalArgumentException("Unknown level <"+ level +">");
       }
   }

   public String toString() {
       String str = "Level: " + getLevel() + " (parentObj=" + getParentObjectId() + ")";
       // Builds the string by repeated concatenation, one line per block.
       for(int i=0; i<size(); ++i) str += "\n" + get(i).toString();
       return str;
   }

   /**
    * Orders blocks by object id, then by block type. The type difference is reduced to -1 or 1
    * here.
    */
   public static final Comparator compProductOIDType = new Comparator(){
       public final int compare(Object o1, Object o2) {
           Block b1 = (Block)o1;
           Block b2 = (Block)o2;
           int res = b1.getObjectId().compareTo(b2.getObjectId());
           if (res == 0) {
               int type = b1.getBlockType() - b2.getBlockType();
               if (type != 0) res = type > 0 ? 1 : -1 ;
           }
           return res;
       }
   };

}
