package app.format;

/**
 * Declares nullable Integer getters and setters for hour and second values.
 */
public interface SecondFields {
    Integer getHour();

    void setHour(Integer value);

    Integer getSecond();

    void setSecond(Integer value);
}
