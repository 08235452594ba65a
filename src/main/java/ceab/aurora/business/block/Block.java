/*
 * Represents a price block attached to an object. It has a type that must be one of the four type
 * codes, a validity date range, a blocked flag and a state code that tells how it relates to an
 * inherited block. The type is checked both in the constructor and in setBlockType, but the state
 * is stored without any check. clone copies the fields into a new Block with the same OID.
 * cloneFull also copies the changed flag, which clone leaves at the new object's default.
 * BlockLevel finds and sorts blocks by objectId and blockType.
 */
package ceab.aurora.business.block;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Block extends SingleBusinessObject {
  /** тип блока цен - группа продуктов */
  public static final int PRODUCT = 1;
  /** тип блока цен -- паллеты */
  public static final int PALLETS = 2;
  /** тип блока цен -- слои */
  public static final int LAYERS = 3;
  /** тип блока цен -- коробки */
  public static final int CASES = 4;

  /** владелец блока */
  public static final int OWN = 1;
  /** наследует блок*/
  public static final int INHERIT = 2;
  /** переопределяет условия наследуемого блока */
  public static final int REDEFINE = 3;
  /** повторяет условия наследуемого блока*/
  public static final int REPEATE = 4;

  /**
   * Identifies the object the block applies to; BlockLevel compares it with equals and compareTo,
   * so it must be set before a block is searched or sorted there.
   */
  private OID objectId;
  private AuDate startDate;
  private AuDate finishDate;
  private int blockType;
  private boolean blocked = false;
  /**
   * New blocks start as OWN and not blocked.
   */
  private int state = OWN;


  public Block(OID oid, int blockType) {
    super(oid);
    // Goes through setBlockType, so an unknown type such as 5 makes the constructor throw
    // IllegalArgumentException.
    setBlockType(blockType);
  }
  public Block(int id, int blockType) {
      this(new OID(Integer.valueOf(id)), blockType);
  }

  public OID getObjectId() {
    return objectId;
  }

  public void setObjectId(OID objectId) {
    this.objectId = objectId;
  }

  public void setObjectId(int objectId) {
    setObjectId(new OID(Integer.valueOf(objectId)));
  }

  public void setBlockType(int blockType) {
      switch (blockType) {
          case PRODUCT:
          case PALLETS:
          case LAYERS:
          case CASES:
              this.blockType = blockType;
              break;
          default: throw new IllegalArgumentException("Unknown block type <" + blockType + ">");
      }
  }

  public int getBlockType() {
      return blockType;
  }

  public boolean isBlocked() {
    return blocked;
  }

  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
  }

  public AuDate getStartDate() {
    return startDate;
  }

  public void setStartDate(AuDate startDate) {
    this.startDate = startDate;
  }

  public AuDate getFinishDate() {
    return finishDate;
  }

  public void setFinishDate(AuDate finishDate) {
    this.finishDate = finishDate;
  }

  public int getState() {
      return state;
  }

  /**
   * Any int is accepted here; values outside OWN through REPEATE are stored as given.
   */
  public void setState(int state) {
      this.state = state;
  }

  /**
   * Return flat shallow detach clone of a BO object.
   */
  public Object clone() throws CloneNotSupportedException {
      // The copy gets the same OID, date and objectId references as this block, not new instances.
      Block blk = new Block(getOid(), getBlockType());
      blk.setBlocked(isBlocked());
      blk.setFinishDate(getFinishDate());
      blk.setObjectId(getObjectId());
      blk.setState(getState());
      blk.setStartDate(getStartDate());
      return blk;
  }

  public Object cloneFull() throws CloneNotSupportedException {
      Block blk = (Block)this.clone();
      // clone leaves the changed flag at whatever the new Block's constructor sets, so it is
      // copied over here.
      blk.setChanged(isChanged());
      return blk;
  }

  public String toString() {
      return "Block("+getOid()+"): obj="+ getObjectId() +" type="+ getBlockType() +" blocked="+ isBlocked() +" state="+ getState();
  }
}
