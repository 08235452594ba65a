/*
 * Builds a UserInfoDescriptor whose fields depend on a numeric user type code, and derives the
 * descriptor's name from that same code. The static makeDescriptor creates a short-lived factory
 * instance holding the code and the view flag, and the instance makeDescriptor picks an anonymous
 * subclass whose setupColumns adds the type-specific pairs after the base user type pair. Code 1
 * gets ten extra pairs, code 5 gets seven, and every other code gets only the base pair.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class UserInfoDescriptorFactory {

	/**
	 * Read only by the instance makeDescriptor, which both switches on it and builds the
	 * descriptor name from it.
	 */
	private final int userTypeCode;
	private final boolean singleColumnView;

	private UserInfoDescriptorFactory(int userTypeCode, boolean singleColumnView) {
		this.userTypeCode = userTypeCode;
		this.singleColumnView = singleColumnView;
	}

	/**
	 * Each call builds a new descriptor; nothing is cached here.
	 */
	public static UserInfoDescriptor makeDescriptor(int userTypeCode, boolean singleColumnView) {
		UserInfoDescriptorFactory factory = new UserInfoDescriptorFactory(userTypeCode, singleColumnView);
		return factory.makeDescriptor();
	}

	/**
	 * Converts the OID through toInt and reuses the int overload, so both forms yield the same
	 * name for the same code.
	 */
	public static String getDescriptorName(OID userTypeCode) {
		return getDescriptorName(userTypeCode.toInt());
	}

	/**
	 * Example: code 1 gives USER_MODE_DESCRIPTOR__DISTRIBUTOR, while codes without a case, such as
	 * 3 or 6, all give USER_MODE_DESCRIPTOR__UNDEFINED and so share one name.
	 */
	public static String getDescriptorName(int userTypeCode) {
		return "USER_MODE_DESCRIPTOR__" + getUserTypeName(userTypeCode);
	}

	private UserInfoDescriptor makeDescriptor() {
		String descriptorName = getDescriptorName(userTypeCode);
		UserInfoDescriptor descriptor;
		// Codes 4 and 2 have names in getUserTypeName but no case here, so they fall to default
		// and get only the user type pair.
		switch (userTypeCode) {

			// distributor
			case 1:
				descriptor = new UserInfoDescriptor(descriptorName, singleColumnView) {
					@Override
					protected void setupColumns() {
						// Called first so the user type pair takes column 0, row 0, and the shared
						// counters continue from there for the pairs below.
						super.setupColumns();

						AuGridObjectPair sapCodePair = new AuGridObjectPair("SAP code", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getSapCode();
							}
						});
						// Java evaluates nextColumn before nextRow, so the wrap check sees the row
						// count before it advances; swapping the two calls would shift the layout.
						sapCodePair.putConstraints(nextColumn(), nextRow());
						addColumn(sapCodePair);

						AuGridObjectPair divisionPair = new AuGridObjectPair("Дивизион", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								String division = ((UserModel)entry).getDivision();
								// A null or empty division is shown as "0"; the code 5 branch
								// below shows the raw value instead.
								return (division != null && !division.isEmpty()) ? division : "0";
							}
						});
						divisionPair.putConstraints(nextColumn(), nextRow());
						addColumn(divisionPair);

						AuGridObjectPair salesChannelPair = new AuGridObjectPair("Сбытовый канал", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getDistributionChannel();
							}
						});
						salesChannelPair.putConstraints(nextColumn(), nextRow());
						addColumn(salesChannelPair);

						AuGridObjectPair nationalName = new AuGridObjectPair("National name", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getNationalName();
							}
						});
						nationalName.putConstraints(nextColumn(), nextRow());
						addColumn(nationalName);

						AuGridObjectPair internationalName = new AuGridObjectPair("International name", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getInternationalName();
							}
						});
						internationalName.putConstraints(nextColumn(), nextRow());
						addColumn(internationalName);

						AuGridObjectPair distributorsTypePair = new AuGridObjectPair("Тип дистрибьютора", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getType();
							}
						});
						distributorsTypePair.putConstraints(nextColumn(), nextRow());
						addColumn(distributorsTypePair);

						AuGridObjectPair regionPair = new AuGridObjectPair("Регион", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getRegion();
							}
						});
						regionPair.putConstraints(nextColumn(), nextRow());
						addColumn(regionPair);

						AuGridObjectPair emailPair = new AuGridObjectPair("Email", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getEmail();
							}
						});
						emailPair.putConstraints(nextColumn(), nextRow());
						addColumn(emailPair);

						AuGridObjectPair startDatePair = new AuGridObjectPair("Дата начала работы", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getStartDate();
							}
						});
						startDatePair.putConstraints(nextColumn(), nextRow());
						addColumn(startDatePair);

						AuGridObjectPair finishDatePair = new AuGridObjectPair("Дата окончания работы", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getFinishDate();
							}
						});
						// Traced in multi-column view, the eleven pairs fill columns 0 and 1 with
						// four each, and email, start date and finish date go to column 2, rows 0
						// to 2; in single-column view all stay in column 0, rows 0 to 10.
						finishDatePair.putConstraints(nextColumn(), nextRow(), 1, 60, 0);
						addColumn(finishDatePair);
					}
				};
				break;

			// ASM
			case 5:
				descriptor = new UserInfoDescriptor(descriptorName, singleColumnView) {
					@Override
					protected void setupColumns() {
						super.setupColumns();

						AuGridObjectPair internationalName = new AuGridObjectPair("International name", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getInternationalName();
							}
						});
						// With the base pair at row 0, international name lands at column 0, row
						// 1; in multi-column view region starts column 1, so the eight pairs split
						// four and four.
						internationalName.putConstraints(nextColumn(), nextRow(), 1, 40, 0);
						addColumn(internationalName);

						AuGridObjectPair nationalName = new AuGridObjectPair("National name", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getNationalName();
							}
						});
						nationalName.putConstraints(nextColumn(), nextRow());
						addColumn(nationalName);

						AuGridObjectPair typePair = new AuGridObjectPair("Тип", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getType();
							}
						});
						typePair.putConstraints(nextColumn(), nextRow());
						addColumn(typePair);

						AuGridObjectPair regionPair = new AuGridObjectPair("Регион", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getRegion();
							}
						});
						regionPair.putConstraints(nextColumn(), nextRow());
						addColumn(regionPair);

						AuGridObjectPair divisionPair = new AuGridObjectPair("Дивизион", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getDivision();
							}
						});
						divisionPair.putConstraints(nextColumn(), nextRow());
						addColumn(divisionPair);

						AuGridObjectPair emailPair = new AuGridObjectPair("Email", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel)entry).getEmail();
							}
						});
						emailPair.putConstraints(nextColumn(), nextRow());
						addColumn(emailPair);

						AuGridObjectPair activePair = new AuGridObjectPair("Активность", new ObjectAccessor() {
							@Override
							public Object getValue(Object entry) {
								return ((UserModel) entry).getActive() ? "Активный" : "Неактивный";
							}
						});
						activePair.putConstraints(nextColumn(), nextRow());
						addColumn(activePair);
					}
				};
				break;
			default:
				// Plain descriptor: only the base setupColumns runs, so just the user type pair is
				// added.
				descriptor = new UserInfoDescriptor(descriptorName, singleColumnView);
				break;
		}
		return descriptor;
	}

	/**
	 * Only codes 1, 5, 4 and 2 have names; any other code, negatives included, yields UNDEFINED.
	 */
	private static String getUserTypeName(int userTypeCode) {
		switch (userTypeCode) {
			case 1: return "DISTRIBUTOR";
			case 5: return "ASM";
			case 4: return "ADMINISTRATOR";
			case 2: return "MANAGER";
			default: return "UNDEFINED";
		}
	}
}
