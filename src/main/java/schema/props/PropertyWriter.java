package schema.props;

import org.apache.xmlbeans.p1;

public interface PropertyWriter extends p1 {

    /**
     * Write-only handle whose value is set as a plain string.
     */
    void setValue(String value);
}
