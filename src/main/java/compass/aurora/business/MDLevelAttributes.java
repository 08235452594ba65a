package compass.aurora.business;

public enum MDLevelAttributes {
  // нужен заголовок, чтобы для каждого уровня правильно определить столбцы
  SALESORG(7), DISTRCHANNEL(8), PLANT(11), PRICELIST(13), SOLDTO(14), SHIPTO(16);

  MDLevelAttributes(int rowNum) {
    this.rowNum = rowNum;
  }

  public int getRowNum() {
    return rowNum;
  }

  private int rowNum;

}
