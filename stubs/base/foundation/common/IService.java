// Stand-in for the maker's base SDK service marker: the type SPI-loaded services share.
package base.foundation.common;

public interface IService {
}
