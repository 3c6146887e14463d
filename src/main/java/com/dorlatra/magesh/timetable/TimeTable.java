/*
 * Holds one timetable entry as plain strings: batch name, days, time, subject code, staff initial
 * and a ccode value, each with a getter and setter. Nothing is validated, and nulls are stored as
 * given.
 */
package com.dorlatra.magesh.timetable;

public class TimeTable {

    private String batchname;
    private String days;
   private String time;
    private String scode;
    private String staffinitial;
    private String ccode;
    /**
     * All six parameters are Strings, so arguments passed out of order still compile; callers must
     * keep the order batchname, days, time, scode, staffinitial, ccode.
     */
    public TimeTable(String batchname, String days, String time,String scode,String staffinitial, String ccode) {
        this.batchname = batchname;
        this.days = days;
        this.time= time;
        this.scode=scode;
        this.staffinitial = staffinitial;
        this.ccode = ccode;

    }

    public String getBatchname() {
        return batchname;
    }

    public void setBatchname(String batchname) {
        this.batchname = batchname;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days= days;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getscode() {return scode;
    }

    public void setScode(String scode) {
        this.scode =scode;
    }

    public String getStaffinitial() {
        return staffinitial;
    }

    public void setStaffinitial(String staffinitial) {
        this.staffinitial = staffinitial;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }
}
