/*
 * Carries one row of a sales-organisation list as a mutable bean. Each getter returns its field as
 * stored, and each setter overwrites the field directly, keeping the given AuDate reference rather
 * than copying it. This is the only item type ManagerMatDetControlSalesOrgListModelList accepts,
 * and its id goes unchanged to the DataModel constructor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlSalesOrgListModel extends DataModel{

        /**
         * Every String and AuDate field starts as null, and each setter stores its argument as
         * given, including null.
         */
        private String UserName;
        private String Activitylevel;
        private String level;
        private String repCode;
        private String sapCode;
        private String materialName;

        private String DistributionChannel;

        private String plant;
        private String priceList;
        private String client;
        private String address;
        /**
         * startDate and finishDate are set separately and never compared, so any order between
         * them is accepted.
         */
        private AuDate startDate;
        private AuDate finishDate;
        /**
         * The three unit flags are primitive booleans, so they read false until set and can never
         * be null. Unlike the Boolean fields of the rep assignment model, an unset flag here looks
         * the same as an explicit false.
         */
        private boolean pallets;
        private boolean layers;
        private boolean cases;

        /**
         * The condition record number is kept as a String here, whereas the rep assignment model
         * holds it as an int. A value moved between the two models must be converted by the
         * caller, and null here stands for unset.
         */
        private String condRecordNumber;

        /**
         * Passes the id to DataModel, and sets no other field.
         */
        public ManagerMatDetControlSalesOrgListModel(int id) { super(id); }

        public String getUserName(){ return UserName; }
        public void setUserName(String UserName){ this.UserName = UserName;}

        public String getActivitylevel() {
                return Activitylevel;
        }
        public void setActivitylevel(String Activitylevel){
                this.Activitylevel = Activitylevel;
        }

        public String getLevel() {
                return level;
        }
        public void setLevel(String level) {
                this.level = level;
        }
        public String getRepCode() {
                return repCode;
        }
        public void setRepCode(String repCode) {
                this.repCode = repCode;
        }
        public String getSapCode() {
                return sapCode;
        }
        public void setSapCode(String sapCode) {
                this.sapCode = sapCode;
        }
        public String getMaterialName() {
                return materialName;
        }
        public void setMaterialName(String materialName) {
                this.materialName = materialName;
        }


        public String getDistributionChannel(){
                return DistributionChannel;
        }
        public void  setDistributionChannel(String DistributionChannel){
                this.DistributionChannel = DistributionChannel;
        }
        public String getPlant() {
                return plant;
        }
        public void setPlant(String plant) {
                this.plant = plant;
        }
        public String getPriceList() {
                return priceList;
        }
        public void setPriceList(String priceList) {
                this.priceList = priceList;
        }
        public String getClient() {
                return client;
        }
        public void setClient(String client) {
                this.client = client;
        }
        public String getAddress() {
                return address;
        }
        public void setAddress(String address) {
                this.address = address;
        }
        public AuDate getStartDate() {
                return startDate;
        }
        public void setStartDate(AuDate startDate) {
                this.startDate = startDate;
        }
        public AuDate getFinishDate() {
                return finishDate;
        }
        public void setFinishDate(AuDate finishDate) {
                this.finishDate = finishDate;
        }

        public boolean getPallets(){return pallets;}
        public void setPallets(boolean pallets){
                this.pallets = pallets;
        }

        public boolean getLayers(){return layers;}
        public void setLayers(boolean layers){
                this.layers = layers;
        }

        public boolean getCases(){ return cases; }
        public void setCases(boolean cases){
                this.cases = cases;
        }

        public String getCondRecordNumber() { return condRecordNumber; }
        public void setCondRecordNumber(String condRecordNumber) { this.condRecordNumber = condRecordNumber; }
}
