/*
 * Holds one DbStats value behind a plain getter and setter, as a SingleBusinessObject subclass.
 */
package core.aurora.business.monitoring;

import checker.DbStats;

import core.aurora.business.SingleBusinessObject;

public class DbStatsWrapperBo extends SingleBusinessObject {
	private DbStats dbStats;

	public DbStats getDbStats() {
		return dbStats;
	}

	public void setDbStats(DbStats dbStats) {
		this.dbStats = dbStats;
	}
}
