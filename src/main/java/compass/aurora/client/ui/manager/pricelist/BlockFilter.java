package compass.aurora.client.ui.manager.pricelist;

/**
 * Фильтр, который объединяет все фильтры, а потом полученный тип записывает в свойство
 */
public interface BlockFilter {
    /**
     * В этом методе данный фильтр должен собраться со всеми фильтрами и взять от них результат, а потом
     * записать его в свойства.
     */
    public void combineBlockProperty();
}
