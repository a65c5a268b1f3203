package codec.config;

import com.fentavio.peltedor.exoplayer2.common.ParserException;

import java.util.ArrayList;

import app.util.CodecUtil;
import app.util.ParsableByteArray;

import nal.NalParser;
import nal.SpsInfo;

/**
 * Configuration for H.264 video.
 */
public final class AvcConfig {

  /**
   * Parses AVC configuration data.
   *
   * @param data A {@link ParsableByteArray}, whose read position points to the start of the
   *     AVCDecoderConfigurationRecord to be parsed.
   * @return A parsed representation of the AVC configuration data.
   * @throws ParserException If the AVCDecoderConfigurationRecord is malformed.
   */
  public static AvcConfig parse(ParsableByteArray data) throws ParserException {
    try {
      // Start of the AVCDecoderConfigurationRecord.
      data.skipBytes(4);
      // The low two bits give the length-prefix size minus one, so 0xFF yields 4 bytes.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x03) + 1;
      // Only 1-, 2- and 4-byte length prefixes are accepted.
      if (nalUnitLengthFieldLength == 3) {
        throw new IllegalStateException();
      }
      ArrayList<byte[]> initializationData = new ArrayList<>();
      // Only the low five bits count SPS units, so at most 31 are read.
      int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
      for (int i = 0; i < numSequenceParameterSets; i++) {
        byte[] nal =
            convertNalUnitToAnnexBFormat(data);
        initializationData.add(nal);
      }
      // The PPS count uses the whole byte.
      int numPictureParameterSets = data.readUnsignedByte();
      for (int i = 0; i < numPictureParameterSets; i++) {
        byte[] nal =
            convertNalUnitToAnnexBFormat(data);
        initializationData.add(nal);
      }
      int width = -1;
      int height = -1;
      float pixelWidthHeightRatio = 1;
      String codecs = null;
      // With no SPS, width and height stay -1, the ratio stays 1 and codecs stays null.
      if (numSequenceParameterSets > 0) {
        byte[] sps = initializationData.get(0);
        SpsInfo spsInfo =
            NalParser.parseSps(
                initializationData.get(0), nalUnitLengthFieldLength, sps.length);
        width = spsInfo.width;
        height = spsInfo.height;
        pixelWidthHeightRatio = spsInfo.pixelWidthHeightRatio;
        // For example, profile 100, flags 0 and level 40 give "avc1.640028".
        codecs =
            String.format(
                "avc1.%02X%02X%02X", spsInfo.profileIdc, spsInfo.constraintFlags, spsInfo.levelIdc);
      }
      return new AvcConfig(
          initializationData,
          nalUnitLengthFieldLength,
          width,
          height,
          pixelWidthHeightRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // A truncated record runs off the array end and is reported as a ParserException.
      throw ParserException.a("Error parsing AVC config", e);
    }
  }

  /** Reads a length-prefixed NAL unit and returns it with a start code in front. */
  private static byte[] convertNalUnitToAnnexBFormat(ParsableByteArray data) {
    // Each unit has a 16-bit length, so it holds at most 65535 bytes.
    int length = data.readUnsignedShort();
    int offset = data.position;
    data.skipBytes(length);
    // The start code takes the first 4 bytes, so a 10-byte unit becomes 14 bytes.
    byte[] nalUnit = new byte[length + 4];
    System.arraycopy(CodecUtil.NAL_START_CODE, 0, nalUnit, 0, 4);
    System.arraycopy(data.data, offset, nalUnit, 4, length);
    return nalUnit;
  }

  public final int nalUnitLengthSize;
  /** The SPS and PPS NAL units, each prefixed with a start code. */
  public final ArrayList nalUnits;
  public final int width;
  public final int height;
  public final float pixelRatio;
  public final String codecs;

  public AvcConfig(
      ArrayList nalUnits,
      int nalUnitLengthSize,
      int width,
      int height,
      float pixelWidthHeightRatio,
      String codecs) {
    this.nalUnits = nalUnits;
    this.nalUnitLengthSize = nalUnitLengthSize;
    this.width = width;
    this.height = height;
    this.pixelRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }
}
