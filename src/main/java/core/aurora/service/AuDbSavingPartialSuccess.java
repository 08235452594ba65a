package core.aurora.service;

/**
 * Исключение о том, что некоторые записи не были сохранены.
 */
public class AuDbSavingPartialSuccess extends AuErrorException {

	public AuDbSavingPartialSuccess() {
		// Fixed message; raised when some records of a save were not stored.
		super("Some records were not saved");
	}

}
