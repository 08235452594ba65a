/*
 * A grid form of a distributor's contract and bank details (contract number, phone, email, BIK,
 * account, bank, city, street and branch), labelled from the Glossary.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class BankView extends AuGridView {

	public BankView() {
		// The 9 equals the number of columns init adds.
		super(9, 1);
	}

	@Override
	public void init() {
		// The label size is set before any column is added.
		setLabelSize(200);

		descriptor.addColumn(new AuTableColumn(Glossary
				.get("glossary.contract_number"),
				Distributor.ContractNumber_OA));
		descriptor.addColumn(new AuTableColumn(
				Glossary.get("glossary.phone"),
				Distributor.Phone_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.email"),
				Distributor.Email_OA));
		descriptor.addColumn(new AuTableColumn(
				Glossary.get("glossary.bik"),
				Distributor.Bik_OA));
		descriptor.addColumn(new AuTableColumn(Glossary
				.get("glossary.bank_account"),
				Distributor.Account_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.bank"),
				Distributor.Bank_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.city"),
				Distributor.City_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.street"),
				Distributor.Street_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.branch"),
				Distributor.Branch_OA));

	}

}
