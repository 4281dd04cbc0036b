/*
 * Holds one tracked issue: a subject, the complaint text, the raised and closed dates, a day count
 * and two integer times, with a getter and setter per field. No constructor is declared, so a new
 * instance has null strings and 0 for both times until its setters run.
 */
package com.zentatia.prod.dao;

public class IssueTrakingDAO {


    /**
     * BeginTime and ENDTime are primitive ints, unlike the other fields. An unset time therefore
     * reads as 0 rather than null.
     */
    private int BeginTime;
    private String ClosedDate;
    private String Subject;
    private int ENDTime;
    private String Complaint;
    /**
     * InDays is a string even though it names a count, so readers must parse it themselves.
     */
    private String InDays;
    private String IssueRaisedDate;

    public int getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(int BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getClosedDate() {
        return ClosedDate;
    }

    public void setClosedDate(String ClosedDate) {
        this.ClosedDate = ClosedDate;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public int getENDTime() {
        return ENDTime;
    }

    public void setENDTime(int ENDTime) {
        this.ENDTime = ENDTime;
    }

    public String getComplaint() {
        return Complaint;
    }

    public void setComplaint(String Complaint) {
        this.Complaint = Complaint;
    }

    public String getInDays() {
        return InDays;
    }

    public void setInDays(String InDays) {
        this.InDays = InDays;
    }

    public String getIssueRaisedDate() {
        return IssueRaisedDate;
    }

    public void setIssueRaisedDate(String IssueRaisedDate) {
        this.IssueRaisedDate = IssueRaisedDate;
    }
}
