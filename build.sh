#!/bin/sh
# Maven puts no AAR on a class path: copy ActionBarSherlock's and androidx.test monitor's AARs and
# unpack them into target/aars first, then run Maven with the given arguments (default: test).
set -e
cd "$(dirname "$0")"
mkdir -p target/generated-sources/r
mvn -q dependency:copy@aars
for name in actionbarsherlock monitor; do
  rm -rf "target/aars/$name"
  unzip -q -o "target/aars/$name.aar" -d "target/aars/$name"
done
[ $# -gt 0 ] || set -- test
exec mvn "$@"
