/*
 * Declares nullable Integer fields for several hour forms, the day of year, and minute and hour
 * values, plus an AM/PM marker. Two default methods convert the hour-of-AM/PM field to and from a
 * FractionValue at 9 digits.
 */
package app.format;

import fraction.FractionValue;
import kotlinx.datetime.format.AmPmMarker;

public interface AmPmFields {
    void setAmPmHour(Integer value);

    Integer getAmPmHour();

    void setHourOfDay(Integer value);

    void setHourOfAmPm(Integer value);

    void setHourOfDay12(Integer value);

    void setDayOfYear(Integer value);

    Integer getDayOfYear();

    Integer getNumericMinute();

    Integer getNumericHour();

    void setAmPmMarker(AmPmMarker value);

    AmPmMarker getAmPmMarker();

    // Stores the fraction as a value with 9 digits.
    default void setHourOfAmPmFromTime(FractionValue time) {
        // A null fraction stores null rather than throwing.
        setHourOfAmPm(time != null ? Integer.valueOf(time.toDigits(9)) : null);
    }

    Integer getHourOfAmPm();

    // Reads the stored value back as a fraction with 9 digits.
    default FractionValue getHourOfAmPmAsTime() {
        Number number = getHourOfAmPm();
        // An unset field yields null instead of a FractionValue.
        if (number != null) {
            int intValue = number.intValue();
            return new FractionValue(intValue, 9);
        }
        return null;
    }
}
