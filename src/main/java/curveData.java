 // #################################################
    // Curves statistics and data values saved here
 // #################################################
class curveData implements PlotConstants{

  int numberPoints; // curve size
  int inputOffset;
    String xLabel;
    String yLabel;
  boolean transformed;
    /**
     * Start of this curve's points in PlotData.xdata and ydata as read by getRange, which uses
     * indexes transOffset through transOffset+numberPoints-1.
     */
    int transOffset;
  boolean interpolated;
    int intrpOffset;
    int intrpNumberPoints;
  double Xmin, Xmax, Ymin, Ymax; // data range, set by getRange

  curveData()
  {
    initialize();
  }

  void initialize()
  {
    numberPoints = 0;
    inputOffset = 0;
    xLabel = "";
    yLabel = "";
    transformed = false;
    transOffset = 0;
    interpolated = false;
    intrpOffset = 0;
    intrpNumberPoints = 0;
    Xmin = 0.;
    Xmax = 0.;
    Ymin = 0.;
    Ymax = 0.;
  }

  /**
   * An empty curve gets 0 for all four limits. Seeding with the first point rather than 0 keeps y
   * values 3..7 from reporting Ymin 0.
   */
  void getRange()
  {
      Xmin = 0.;
      Xmax = 0.;
      Ymin = 0.;
      Ymax = 0.;
        if (numberPoints > 0){
            Xmin = PlotData.xdata[transOffset];
            Xmax = PlotData.xdata[transOffset];
            Ymin = PlotData.ydata[transOffset];
            Ymax = PlotData.ydata[transOffset];

            for (int j=0; j<numberPoints; j++){
                Xmin = Math.min(Xmin, PlotData.xdata[j+transOffset]);
                Xmax = Math.max(Xmax, PlotData.xdata[j+transOffset]);
                Ymin = Math.min(Ymin, PlotData.ydata[j+transOffset]);
                Ymax = Math.max(Ymax, PlotData.ydata[j+transOffset]);
            }
        }
  }

}
