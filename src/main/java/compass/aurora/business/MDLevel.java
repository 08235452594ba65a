package compass.aurora.business;

/**
 * Material determination levels; each comment below names the level.
 */
public enum MDLevel {

// уровнь дистрибюторов, продуктов
  KOTD903,
  // уровень точек
  KOTD501,
  // уровень распределительные центры
  KOTD914,
  // уровень канал дистрибуции
  KOTD916,
  // уровень organization
  KOTD915,
  // уровень периода
  KOTD910,
 //уровень период/dummy товар
  KOTD002,
  //уровень мат. определения
  KOTD880;

  private String levelCode;
}
