package compass.aurora.client.service.impexp;

/**
 * Колонки строки файла импорта квот (выгрузка Planning Book): номер колонки каждого поля.
 * Количества по периодам начинаются с колонки FIRST_QUANTITY - той же, с которой во второй
 * строке файла идут заголовки периодов.
 */
public enum ImportedColumnMappingEnum {
    TIME_UNIT_TYPE(0),
    SALES_ORGANIZATION_CODE(1),
    PRODUCT_CODE(2),
    DISTRIBUTION_CHANNEL_CODE(3),
    REGION_CODE(4),
    SOLD_TO_CODE(5),
    SHIP_TO_CODE(6),
    /**
     * Indexes are zero-based; columns 7 to 11 carry no mapped field, so quantities start at the
     * thirteenth column.
     */
    FIRST_QUANTITY(12);

    public final int index;

    ImportedColumnMappingEnum(int index) {
        this.index = index;
    }
}
