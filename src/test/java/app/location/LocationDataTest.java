/*
 * Exercises location data helpers under Robolectric: an NMEA parser that keeps the newest GGA
 * sentence and gives its value only when the last location matches it, a network-fix outlier
 * filter, the Base64 Wire encoding of a LocationRecord into LocationStats, and the CSV and flag
 * text lines. Each test builds its inputs directly and checks the helper's output. No state is
 * shared between tests except the GGA constant and the default Locale set in the CSV test.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.util.Base64;

import app.location.model.LocationRecord;
import app.location.proto.LocationStats;
import app.location.util.LocationStatsEncoder;
import app.location.util.NetLocationFilter;
import app.navigation.CoordinateConverter;

import com.didi.flp.data_structure.NetLocation;
import com.didi.vdr.entity.DidiVDRLocation;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationDataTest {

    /**
     * A GPS GGA sentence at 31°30' N, 121°28' E. The first test converts that same point to GCJ-02
     * so that the parser's last location sits at the sentence's own position.
     */
    private static final String GGA = "$GPGGA,083015.00,3130.0000,N,12128.0000,E,1,08,0.9,12.0,M,8.0,M,,*47";

    @Test
    public void nmeaValueComesFromNewestGgaAtTheLastLocation() {
        NmeaParser parser = new NmeaParser(null);
        // The RMC and BDGGA sentences arrive first, so the assertion below shows that only the
        // later $GPGGA decides the value. The BDGGA sits at another point and carries 5.0 where
        // this one has 0.9.
        parser.onNmeaSentence("$GPRMC,083015.00,A,3130.0000,N,12128.0000,E,10.5,90.0,161226,,,A*00", 1L);
        parser.onNmeaSentence("$BDGGA,083015.00,3000.0000,N,12000.0000,E,1,08,5.0,12.0,M,8.0,M,,*00", 2L);
        parser.onNmeaSentence(GGA, 3L);
        // The GCJ-02 form of the sentence's point gives 0.9, while the raw WGS-84 point set below
        // gives -1, so the match is made on the converted position.
        double[] gcj = CoordinateConverter.wgs84ToGcj02(31.5, 121 + 28 / 60.0);
        Location here = new Location("gps");
        here.setLatitude(gcj[0]);
        here.setLongitude(gcj[1]);
        parser.setLastLocation(here);
        assertEquals(0.9f, parser.getNmeaSpeed(), 1e-6);

        Location elsewhere = new Location("gps");
        elsewhere.setLatitude(31.5);
        elsewhere.setLongitude(121 + 28 / 60.0);
        parser.setLastLocation(elsewhere);
        // -1 is the answer when the last location does not match the newest GGA.
        assertEquals(-1f, parser.getNmeaSpeed(), 0);

        // clear drops the stored sentence, so getLatestMessage answers null afterwards.
        parser.clear();
        assertNull(parser.getLatestMessage());
    }

    @Test
    public void netFilterRejectsAFixFarFromAllKeptOnes() {
        NetLocationFilter filter = new NetLocationFilter();
        NetLocation a = new NetLocation(116.40, 39.90, 50, 1);
        NetLocation near = new NetLocation(116.41, 39.91, 50, 2);
        NetLocation far = new NetLocation(116.40, 40.02, 50, 3); // about 13 km north
        // A null fix counts as an outlier. The first real fix, a, is kept because nothing is
        // stored yet to compare it with.
        assertTrue(filter.isOutlier(null));
        assertFalse(filter.isOutlier(a));
        // far lies about 13 km from a, the only kept fix, so it is rejected and not stored. near
        // is about 1.4 km off, so it is kept, giving the two stored fixes checked below.
        assertTrue(filter.isOutlier(far));
        assertFalse(filter.isOutlier(near));
        assertEquals(2, filter.locations.size());
        // far from the kept points but within 10 km of a third: the kept ones give way to it
        assertFalse(filter.isOutlier(new NetLocation(116.40, 39.98, 50, 4)));
        // far is now about 4.4 km from the fix at 39.98 and is accepted. After the filter gives
        // way, only one fix is held.
        assertFalse(filter.isOutlier(far));
        assertEquals(1, filter.locations.size());
    }

    @Test
    public void legacyStatsCarryVdrValuesAndPosition() throws Exception {
        // Source 1 with recall state 1 and a VDR location set: the encoder writes the VDR bearing,
        // the static flag and the VDR position, and leaves gpsStatus and supportLocationV2 null.
        LocationRecord record = new LocationRecord();
        record.source = 1;
        record.vdrBearing = 87.5f;
        record.vdrBearingConfidence = 0.8f;
        record.staticStatus = 1;
        record.vdrRecallState = 1;
        record.vdrAngleDiff = 12f;
        record.extraFlag = 5;
        DidiVDRLocation vdr = new DidiVDRLocation();
        vdr.pos = new double[]{121.47, 31.23, 4.0};
        vdr.s = 13.5f;
        vdr.a = new float[]{88f};
        vdr.posa = new float[]{6f};
        vdr.ts = 1700000000000L;
        record.vdrLocation = vdr;

        // encodeLegacy returns URL-safe Base64 of a Wire-encoded LocationStats, which is decoded
        // back here so its fields can be checked.
        String text = LocationStatsEncoder.encodeLegacy(record, false, 0);
        LocationStats stats = new Wire().parseFrom(Base64.decode(text, Base64.URL_SAFE), LocationStats.class);
        assertEquals(87.5f, stats.vdrBearing, 0);
        assertTrue(stats.isStatic);
        // With vdrRecallState 1 the angle difference is written as 361, not the record's 12. With
        // recall state 2 below, the 12 comes through.
        assertEquals(361f, stats.vdrAngleDiff, 0);
        assertNull(stats.gpsStatus);
        assertNull(stats.supportLocationV2);
        assertEquals(121.47, stats.vdrPosition.longitude, 0);
        // The heading comes from vdr.a[0], the longitude from pos[0], and the timestamp from ts.
        assertEquals(88f, stats.vdrPosition.heading, 0);
        assertEquals(Long.valueOf(1700000000000L), stats.vdrPosition.timestamp);
        assertEquals(Integer.valueOf(5), stats.extraFlag);

        // Recall state 2, source 4 and a last argument of 1 set gpsStatus to 2 and
        // supportLocationV2 to 1. They also drop the VDR position, although vdrLocation is still
        // set.
        record.vdrRecallState = 2;
        record.source = 4;
        stats = new Wire().parseFrom(Base64.decode(LocationStatsEncoder.encodeLegacy(record, false, 1), Base64.URL_SAFE),
                LocationStats.class);
        assertEquals(12f, stats.vdrAngleDiff, 0);
        assertEquals(Integer.valueOf(2), stats.gpsStatus);
        assertEquals(Integer.valueOf(1), stats.supportLocationV2);
        assertNull(stats.vdrPosition);
    }

    @Test
    public void csvLineAddsVdrFieldsOnlyWhenKnown() {
        LocationRecord record = new LocationRecord();
        record.longitude = 116.397128;
        record.latitude = 39.916527;
        record.speed = 3.5f;
        record.time = 42;
        // The default Locale is set to US so that the formatted decimals use a dot.
        java.util.Locale.setDefault(java.util.Locale.US);
        // Coordinates are rounded to five decimals and speed to two. With true as the last
        // argument, the line ends in ",true".
        assertEquals("116.39713,39.91653,3.50,0.00,42,0.00,true", LocationStatsEncoder.toCsvString(record, "gps", true));
        record.staticStatus = 0;
        // With "vdr" and false, toFlagString starts with "nogps", then gives -1.0 and 0.0, and
        // ends with staticStatus 0.
        assertEquals("nogps,-1.0,0.0,0", LocationStatsEncoder.toFlagString(record, "vdr", false));
    }
}
