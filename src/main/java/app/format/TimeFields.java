package app.format;

/**
 * Extends the hour and second fields with minute, millisecond and fraction values, each a nullable
 * Integer.
 */
public interface TimeFields extends SecondFields {
    Integer getMinute();

    void setMinute(Integer value);

    void setFraction(Integer value);

    Integer getMillisecond();

    Integer getFraction();

    void setMillisecond(Integer value);
}
