/*
 * Declares nullable getters and setters for year, month, day of month and a leap-year flag.
 */
package app.format;

public interface DateFields {
    Boolean isLeapYear();

    Integer getDayOfMonth();

    void setDayOfMonth(Integer value);

    void setMonth(Integer value);

    void setYear(Integer value);

    void setLeapYear(Boolean value);

    Integer getMonth();

    Integer getYear();
}
