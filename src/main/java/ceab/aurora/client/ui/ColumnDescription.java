package ceab.aurora.client.ui;

/**
 * Класс описывает значение колонки таблицы:
 * название и её ширину.
 *
 */
public class ColumnDescription
{
	private final String name;
	/**
	 * Stores the width value passed in as aWeight.
	 */
	private final int weight;
	
	/**
	 * Конструктор
	 * @param aName название колонки
	 * @param aWeight ширина колонки
	 */
	public ColumnDescription(String aName, int aWeight)
	{
		name = aName;
		weight = aWeight;
	}

	public String getName()
	{
		return name;
	}

	public int getWeight()
	{
		return weight;
	}
	
}
