/*
 * Holds one open issue as three strings: the subject, the complaint text and the date it was
 * raised. Each has a getter and setter, with no validation.
 */
package com.zentatia.prod.dao;

public class PendingIssuesDAO {

    private String Subject;
    private String Complaint;
    private String IssueRaisedDate;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getComplaint() {
        return Complaint;
    }

    public void setComplaint(String complaint) {
        Complaint = complaint;
    }

    public String getIssueRaisedDate() {
        return IssueRaisedDate;
    }

    public void setIssueRaisedDate(String issueRaisedDate) {
        IssueRaisedDate = issueRaisedDate;
    }
}
