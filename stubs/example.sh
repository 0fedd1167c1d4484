#!/usr/bin/env bash
# Starts the stand-in bank front end on a folder of receipts, runs the example against it, then stops it.
# Usage: bash stubs/example.sh <folder> <accNo> <yyyyMMdd>
set -eu
cd "$(dirname "$0")/.."
settings=stubs/src/main/java/example/example.properties
mvn -q -B compile org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="target/classes:$(cat target/classpath.txt)"
ip=$(sed -n "s/^ip=//p" "$settings")
port=$(sed -n "s/^port=//p" "$settings")
java -cp "$cp" frontend.BankFrontEnd "$1" "$port" "$(sed -n 's/^signPort=//p' "$settings")" &
trap 'kill $!' EXIT
for _ in $(seq 50); do (exec 3<>"/dev/tcp/$ip/$port") 2>/dev/null && break; sleep 0.2; done
java -cp "$cp" example.ReceiptExample "$settings" "$2" "$3"
