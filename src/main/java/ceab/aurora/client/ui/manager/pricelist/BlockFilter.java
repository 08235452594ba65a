package ceab.aurora.client.ui.manager.pricelist;

/**
 * Implemented by filter panels that gather their fields into the block header.
 */
public interface BlockFilter
{
  /**
   * Соединить установку всех полей чтобы данные
   * попали в заголовок (блок)
   */
  void combineBlockProperty();
}
