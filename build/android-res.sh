#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) in target/: explodes each AAR that maven-dependency-plugin
# copied out, puts its classes beside the app's (the test AARs' beside the tests'), then has aapt
# make R and the resources apk that Robolectric reads.
set -euo pipefail
framework_res=$1

explode() {
  local from=$1 classes=$2
  mkdir -p "$classes"
  for aar in "$from"/*.aar; do
    local dir=$from/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$classes" && jar xf "../$jar"); fi
    done
    # An empty res/ would only get a needless R class.
    if [ -z "$(ls -A "$dir/res" 2>/dev/null)" ]; then rm -rf "$dir/res"; fi
  done
}

explode aar classes
if [ -d aar-test ]; then explode aar-test test-classes; fi

libraries=()
for res in aar/*/res; do libraries+=(-S "$res"); done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M ../src/main/AndroidManifest.xml -I "$framework_res" \
  -S ../src/main/res "${libraries[@]}" -A ../src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.coordinatorlayout:android.support.compat \
  -J generated-sources/r -F resources.ap_
