/*
 * Contract for turning one resource holder into another under given conversion options.
 */
package app.converters;

import options.ConversionOptions;

import resources.ResourceHolder;

public interface TypeConverter {
    ResourceHolder convert(ResourceHolder value, ConversionOptions ctx);
}
