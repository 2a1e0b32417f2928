package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConfigResultTest {
    @Test
    public void theBuilderSetsStatusAndMessageAndTheTimestampDefaultsToZero() {
        ConfigResult result = ConfigResult.newBuilder()
                .setStatus(ConfigResult.Status.BAD_CONFIG)
                .setMessage("missing key")
                .build();

        assertEquals(ConfigResult.Status.BAD_CONFIG, result.getStatus());
        assertEquals("missing key", result.getMessage());
        assertEquals(0L, result.getTimestamp());
        assertNull(ConfigResult.newBuilder().build().getStatus());
    }
}
