/*
 * Lists the MatDet levels, each with a code that toString returns and a description used as a
 * label. getEnum maps a code back to its constant. Ordinals serve as stored keys in the filter
 * panel and in the export property, so the order of the constants matters.
 */
package compass.aurora.client.ui.manager.matdet;

public enum MatDetLevel
{
    SALESORG("KOTD880", "Сбытовая организация"), 
    DISTR_CHANNEL("KOTD002", "Канал сбыта"),
    PLANT("KOTD910", "Завод"), 
    DISTR_CHANNEL_PLANT("KOTD915", "Канал сбыта - завод"), 
    PRICE_LIST_TYPE("KOTD916", "Прайслист"), 
    SOLD_TO("KOTD501", "Дистрибьютор"), 
    SHIP_TO("KOTD903", "Адрес"), 
    PRICE_LIST_PLANT("KOTD914", "Прайслист - завод"),
    /**
     * ALL gets no checkbox in MatDetLevelFilterPanel.
     */
    ALL("ALL", "Все");
    
    private String level;
    private String description;

    private MatDetLevel(String level, String description)
    {
        this.level = level;
        this.description = description;
    }
    
    public String toString()
    {
        return level;
    }
    
    
    public String getDescription()
    {
        return description;
    }

    /**
     * Linear search over the codes. An unknown code throws RuntimeException, and a null code
     * throws NullPointerException at equals.
     */
    public static MatDetLevel getEnum(String levelCode)
    {
        for (MatDetLevel matDetLevel : values())
        {
            if (levelCode.equals(matDetLevel.level))
            {
                return matDetLevel;
            }
        }
        throw new RuntimeException("No exists MatDetLevel for code: " + levelCode);
    }
}
