/*
 * Grid view of a distributor's contract, contact and bank details: nine labelled rows in one
 * column, each bound to a Distributor attribute and labelled from Glossary.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class BankView extends AuGridView {

    public BankView() {
        // Nine rows and one column, matching the nine columns added in init; change both together.
        super(9, 1);
    }

    public void init() {
        // The wide label area fits the longer glossary captions in a single column.
        setLabelSize(200);
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.contract_number"), Distributor.ContractNumber_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.phone"), Distributor.Phone_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.email"), Distributor.Email_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.bik"), Distributor.Bik_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.bank_account"), Distributor.Account_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.bank"), Distributor.Bank_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.city"), Distributor.City_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.street"), Distributor.Street_OA));
        descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.branch"), Distributor.Branch_OA));
    }
}
