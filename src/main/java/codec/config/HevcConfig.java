package codec.config;

import com.fentavio.peltedor.exoplayer2.common.ParserException;

import java.util.Collections;
import java.util.List;

import app.util.CodecUtil;
import app.util.ParsableByteArray;

import nal.HevcSpsInfo;
import nal.NalParser;

/**
 * Configuration for H.265/HEVC video.
 */
public final class HevcConfig {

  /**
   * Parses HEVC configuration data.
   *
   * @param data A {@link ParsableByteArray}, whose read position points to the start of the
   *     HEVCDecoderConfigurationRecord to be parsed.
   * @return A parsed representation of the HEVC configuration data.
   * @throws ParserException If the HEVCDecoderConfigurationRecord is malformed.
   */
  public static HevcConfig parse(ParsableByteArray data)
      throws ParserException {
    try {
      // Start of the HEVCDecoderConfigurationRecord.
      data.skipBytes(21);
      int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;

      int numberOfArrays = data.readUnsignedByte();
      // The first pass only sizes the buffer: each unit adds 4 for its start code. Units of 20 and
      // 8 bytes give 36.
      int csdLength = 0;
      int csdStartPosition = data.position;
      for (int i = 0; i < numberOfArrays; i++) {
        data.skipBytes(1); // completeness (1), nal_unit_type (7)
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          csdLength += 4;
          csdLength += nalUnitLength;
          data.skipBytes(nalUnitLength);
        }
      }
      // Rewinds so the second pass reads the same arrays again and copies them.
      data.setPosition(csdStartPosition);

      byte[] buffer = new byte[csdLength];
      int bufferPosition = 0;
      float pixelWidthHeightRatio = 1;
      String codecs = null;
      for (int i = 0; i < numberOfArrays; i++) {
        // Drops the top bit, leaving the type that is compared against 33.
        int nalUnitType = (data.readUnsignedByte() & 0x7F);
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          System.arraycopy(
              NalParser.NAL_START_CODE, 0, buffer, bufferPosition, 4);
          bufferPosition += 4;
          System.arraycopy(
              data.data, data.position, buffer, bufferPosition, nalUnitLength);
          // Only the first unit of a type-33 array sets the ratio and codecs. Later units are only
          // copied.
          if (nalUnitType == 33 && j == 0) {
            // Parses the copy in buffer, starting just after its start code.
            HevcSpsInfo hevcSpsInfo =
                NalParser.parseHevcSps(
                    buffer, bufferPosition, bufferPosition + nalUnitLength);
            pixelWidthHeightRatio = hevcSpsInfo.pixelWidthHeightRatio;
            codecs =
                CodecUtil.buildHevcCodecString(
                    hevcSpsInfo.profileSpace,
                    hevcSpsInfo.tierFlag,
                    hevcSpsInfo.profileIdc,
                    hevcSpsInfo.profileCompatibilityFlags,
                    hevcSpsInfo.constraintBytes,
                    hevcSpsInfo.levelIdc);
          }
          bufferPosition += nalUnitLength;
          data.skipBytes(nalUnitLength);
        }
      }
      // No units gives an empty list. Otherwise one buffer holds every unit in record order.
      return new HevcConfig(
          csdLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer),
          lengthSizeMinusOne + 1,
          pixelWidthHeightRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // A truncated record runs off the array end and is reported as a ParserException.
      throw ParserException.a("Error parsing HEVC config", e);
    }
  }

  /**
   * The list of initialization data. It has at most one entry: all NAL units of the record, each
   * prefixed with a start code, in one buffer.
   */
  public final List nalUnits;

  public final int nalUnitLengthSize;
  public final float pixelRatio;
  public final String codecs;

  public HevcConfig(
      List initializationData,
      int nalUnitLengthSize,
      float pixelWidthHeightRatio,
      String codecs) {
    this.nalUnits = initializationData;
    this.nalUnitLengthSize = nalUnitLengthSize;
    this.pixelRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }
}
